/*
 * Holds the data for one horizontal list action item: a title, a circular icon button, click
 * actions, and optional corner radius, elevation, height and title layout settings. Gson fills the
 * annotated fields from keys such as "title" and "icon_button". The bound view reads these fields
 * when it styles itself.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction

import androidx.lifecycle.MutableLiveData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.CircularIconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZHorizontalListActionData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("icon_button") val icon: CircularIconData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("elevation") val elevation: Float? = null,
    var rank: Int? = null,
    val titleLayoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("height") val height: Int? = null
) :
    InteractiveBaseSnippetData(), UniversalRvData,HasTitleData {
    var shouldAddRippleEffect: Boolean? = null
    /**
     * The view sets this to true when it attaches and false when it detaches. While it is null,
     * nothing observes visibility.
     */
    var visibleLD: MutableLiveData<Boolean>? = null
}
