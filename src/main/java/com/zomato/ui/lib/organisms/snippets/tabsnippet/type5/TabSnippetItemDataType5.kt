/*
 * Holds one tab of a type 5 strip. Gson reads the id, title, image, click action, selection and
 * snippets from their JSON keys. tabConfig, subTabConfig, extraMarginEnd and curatedChildRvItems
 * carry neither @SerializedName nor @Expose and start null. BaseTabSnippetView.addTabItem titles
 * its plain text tabs only from items of this type, so items of other types get a tab with no text
 * there.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One tab of a type 5 tab strip: a title with an optional image, drawn round when
 * isCircularImage is set. tabConfig, subTabConfig and extraMarginEnd (pixels) are set by the app.
 */
class TabSnippetItemDataType5(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("image") @Expose var imageData: ImageData? = null,
    @SerializedName("is_circular_image") @Expose val isCircularImage: Boolean? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("is_selected") @Expose override var isSelected: Boolean? = null,
    @SerializedName("tab_data") @Expose override val tabData: TabSnippetItemTabData? = null,
    @SerializedName("snippets") @Expose private val snippets: List<SnippetResponseData>? = null,
    var tabConfig: TabConfig? = null,
    var subTabConfig: TabConfig? = null,
    var extraMarginEnd: Int? = null,
    override var curatedChildRvItems: MutableList<UniversalRvData>? = null
) : BaseTrackingData(), BaseTabSnippetItem {



    /**
     * Returns the parsed list unchanged, or null when the JSON had no snippets key. The private
     * field keeps callers from replacing it.
     */
    override fun getSnippets(): List<SnippetResponseData>? = snippets
}
