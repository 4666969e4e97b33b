/*
 * Holds the table review page state: the overlay, the selected tab, the list of tabs, the action
 * strip and the payloads applied so far to each tab. Applying payloads to the selected tab returns
 * a new model with a fresh tab list. The per-tab payload map, however, is changed in place, and
 * because copy is shallow it is shared by every model copied from this one. tabRvPayloadsConsumed
 * empties that shared map.
 */
package com.library.zomato.ordering.dine.tableReview.data

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewPageTabData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.ui.atomiclib.utils.ListUtils

data class DineTableReviewPageModel(
    val nitroOverlayData: NitroOverlayData,
    val selectedTabPos: Int = 0,
    val tabDataList: List<DineTableReviewPageTabData> = emptyList(),
    val actionStripData: ZActionBarStripData? = null,
    val tabRvPayloads: HashMap<Int, List<RvPayload>> = HashMap(),
) {
    // Flags telling the view which parts to refresh; not part of equality or copy
    var updateNitroOverlay: Boolean = false
    var updateTabDataList: Boolean = false
    var updateActionStrip: Boolean = false

    /**
     * Clears the shared map, so the accumulated payloads also disappear from every model copied
     * from this one.
     */
    fun tabRvPayloadsConsumed() {
        tabRvPayloads.clear()
    }
    /**
     * Returns this same instance when selectedTabPos is outside tabDataList. Otherwise it returns
     * a copy whose selected tab has its items rebuilt with the payloads applied, and all refresh
     * flags are false because copy does not carry them.
     */
    fun useTabRvPayloadsAndApply(newSelectedTabRvPayload: List<RvPayload>): DineTableReviewPageModel =
        tabDataList
            .toMutableList()
            .let { tabDataList ->
                ListUtils.getItemAt(selectedTabPos, tabDataList.toList())
                    ?.let { tabData ->
                        tabData
                            .items
                            .toMutableList()
                            .also { tabDataListItems ->
                                DineUtils.applyRvPayloads(newSelectedTabRvPayload, tabDataListItems)
                            }
                            .let { updatedTabDataList ->
                                val updatedItems = tabData.copy(items = updatedTabDataList)
                                // Writes into the mutable copy, so the receiver's own tabDataList
                                // is left unchanged.
                                tabDataList[selectedTabPos] = updatedItems
                                // Appends rather than replaces: if tab 1 already holds [a] and [b]
                                // is applied, the entry becomes [a, b].
                                val tagEmboBlocks = (tabRvPayloads[selectedTabPos] ?: emptyList()).let {
                                    it.toMutableList().also {
                                        it.addAll(newSelectedTabRvPayload)
                                    }
                                }
                                tabRvPayloads[selectedTabPos] = tagEmboBlocks
                                copy(tabDataList = tabDataList)
                            }
                    } ?: this
            }
}
