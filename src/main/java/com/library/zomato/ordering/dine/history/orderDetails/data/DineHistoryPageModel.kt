/*
 * Holds the dine history page state: the overlay, an optional header, the list items and list
 * payloads not yet consumed. Payloads build up across updates until rvPayloadsConsumed clears
 * them.
 */
package com.library.zomato.ordering.dine.history.orderDetails.data

import com.library.zomato.ordering.dine.DineUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class DineHistoryPageModel(
    val nitroOverlayData: NitroOverlayData,
    var pageHeaderData: Pair<ZTextData, List<ButtonData>>? = null,
    val rvItems: List<UniversalRvData> = listOf(),
    var rvPayloads: List<RvPayload> = listOf()
) {
    /**
     * These flags are declared outside the constructor, so copy() does not carry them; every copy
     * starts with all three set to false.
     */
    var updatePageHeader: Boolean = false
    var updateNitroOverlay: Boolean = false
    var updateRvItems: Boolean = false

    /**
     * Clears pending payloads on this instance itself, not on a copy.
     */
    fun rvPayloadsConsumed() {
        rvPayloads = listOf()
    }

    fun updateRvPayloads(newRvPayloads: List<RvPayload>): DineHistoryPageModel {

        val rvItems = this.rvItems.toMutableList()
        val rvPayloads = mutableListOf<RvPayload>()
        // Applies the new payloads to a mutable copy of the current items
        DineUtils.applyPayloadsToItems(newRvPayloads, rvItems)
        // Keeps earlier unconsumed payloads ahead of the new ones; for example, pending [a] plus
        // new [b, c] gives [a, b, c].
        rvPayloads.addAll(this.rvPayloads)
        rvPayloads.addAll(newRvPayloads)

        return copy(rvItems = rvItems, rvPayloads = rvPayloads)
    }

}
