/*
 * One tab of a type 7 tab snippet, read from JSON with tracking data from BaseTrackingData. The
 * id, click action, selection, tab data and curated child rows implement BaseTabSnippetItem.
 * isSelected and curatedChildRvItems are vars, so they can change after parsing. The parsed
 * snippets are private and can be read only through getSnippets. A tooltip and the secondary click
 * actions come with the tab but are not part of the base item.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type7

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetItemTabData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One tab of a type 7 tab snippet: a title, an optional tooltip anchored to the tab and the
 * actions run when it is tapped.
 */
class TabSnippetItemDataType7(
    @SerializedName("id") @Expose override val id: String? = null,
    @SerializedName("title") @Expose val titleData: TextData? = null,
    @SerializedName("tooltip") @Expose val tooltipData: TooltipActionData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("secondary_click_actions") @Expose val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("is_selected") @Expose override var isSelected: Boolean? = null,
    @SerializedName("tab_data") @Expose override val tabData: TabSnippetItemTabData? = null,
    @SerializedName("snippets") @Expose private val snippets: List<SnippetResponseData>? = null,
    override var curatedChildRvItems: MutableList<UniversalRvData>? = null
) : BaseTrackingData(), BaseTabSnippetItem {
    /**
     * Returns the parsed list as it is: null when the JSON has no snippets key, and empty when the
     * list was sent empty.
     */
    override fun getSnippets(): List<SnippetResponseData>? = snippets
}
