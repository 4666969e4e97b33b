/*
 * Describes one selectable image item read from JSON through Gson, whose annotations map each
 * field to its key. Only selected is a var, so it is the one field that can change after parsing.
 * The isSelected getter reads that same flag, so a change made through selected shows through
 * isSelected at once. The overlay drawn over the image while the item is selected comes from
 * selectedOverLayConfig.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type38

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ListItemMarker

/**
 * Selectable image with a title and an icon at the image's bottom right. While selected (and
 * showCustomView is false) the image is tinted and selectedOverLayConfig is drawn over it.
 */
data class V2ImageTextSnippetDataType38(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("image") val imageData: ImageData? = null,
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("image_bottom_right_icon") val imageBottomRightIcon: IconData? = null,
    @Expose @SerializedName("selected_overlay_config") val selectedOverLayConfig: SelectedOverlayData? = null,
    @Expose @SerializedName("show_custom_view") val showCustomView: Boolean? = null,
    @Expose @SerializedName("is_selected") var selected: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, ListItemMarker {

    /**
     * Read-only alias of selected that keeps no state of its own. It stays null when the JSON had
     * no is_selected key and nothing has set selected since, so null here is not the same as
     * false.
     */
    val isSelected: Boolean?
        get() = selected
}
