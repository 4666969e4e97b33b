/*
 * Holds one pill tab of a type 4 tab snippet as Gson reads it. Two separate icons are kept so that
 * a view can swap them when the tab's isSelected changes, and isSelected is a var for exactly
 * that. The tab's snippet responses sit in a private field that only getSnippets exposes.
 * curatedChildRvItems has no JSON key and stays null until other code stores the rows built for
 * this tab.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One tab of a type 4 tab snippet: a title with an icon that differs when selected, a subtitle,
 * an image above and the border of the selected pill.
 */
class TabSnippetItemDataType4(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitleData: TextData? = null,
    @SerializedName("top_image") @Expose val topImage: ImageData? = null,
    @SerializedName("selected_icon") @Expose val selectedIconData: IconData? = null,
    @SerializedName("unselected_icon") @Expose val unSelectedIconData: IconData? = null,
    @SerializedName("border") @Expose val border: Border? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("is_selected") @Expose override var isSelected: Boolean? = null,
    @SerializedName("tab_data") @Expose override val tabData: TabSnippetItemTabData? = null,
    @SerializedName("snippets") @Expose private val snippets: List<SnippetResponseData>? = null,
    override var curatedChildRvItems: MutableList<UniversalRvData>? = null
) : BaseTrackingData(), BaseTabSnippetItem {
    /**
     * Returns the parsed snippet list as is, or null when the snippets key was absent.
     */
    override fun getSnippets(): List<SnippetResponseData>? = snippets
}
