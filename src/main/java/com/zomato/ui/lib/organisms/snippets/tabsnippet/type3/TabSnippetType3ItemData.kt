/*
 * Holds one tab of a type 3 tab snippet as Gson reads it. The tab's snippet responses are parsed
 * into a private field that callers reach only through getSnippets. curatedChildRvItems has no
 * JSON key and stays null until other code stores the rows built for the tab.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One tab of a type 3 tab snippet; curatedChildRvItems holds the rows shown under it once
 * curated.
 */
class TabSnippetType3ItemData(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("is_selected") @Expose override var isSelected: Boolean? = null,
    @SerializedName("tab_data") @Expose override val tabData: TabSnippetItemTabData? = null,
    @SerializedName("snippets") @Expose private val snippets: List<SnippetResponseData>? = null,
    override var curatedChildRvItems: MutableList<UniversalRvData>? = null
) : BaseTrackingData(), BaseTabSnippetItem {
    /**
     * Returns the parsed list itself, or null when the JSON had no snippets key.
     */
    override fun getSnippets(): List<SnippetResponseData>? = snippets
}
