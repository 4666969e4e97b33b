package com.library.zomato.ordering.dine.checkoutCart.data

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvListUpdate
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Page state for the checkout cart screen; each update is a copy, and the update flags set on that
 * copy tell the view which parts to redraw. dataRvPayloads holds the page's rows.
 */
data class DineCheckoutCartPageModel(
    val nitroOverlayData: NitroOverlayData,
    val pageHeaderData: ZDineGradientBannerData? = null,
    val dataRvPayloads: List<UniversalRvData> = listOf(),
    var rvPayloads: List<RvPayload> = listOf()
) {
    /**
     * Not constructor parameters, so copy() resets them to false on the returned model.
     */
    var updatePageHeader: Boolean = false
    var updateNitroOverlay: Boolean = false
    var updateRvItems: Boolean = false

    val rvItems: List<UniversalRvData>
        get() = dataRvPayloads

    /**
     * Call after the view applies the payloads, or a redelivered model would replay them.
     */
    fun rvDataPayloadConsumed() {
        rvPayloads = listOf()
    }

    /**
     * Returns a new model with the updates applied to a copy of the rows; pending payloads come
     * before the new ones.
     */
    fun updateDataRvPayloads(updates: List<RvListUpdate>): DineCheckoutCartPageModel {
        val newRvPayloads = updates.flatMap {
            when (it) {
                is RvListUpdate.Add -> listOf(RvPayload.ItemAdded(it.position, it.item))
                is RvListUpdate.Insert -> listOf(RvPayload.ItemAdded(it.position, it.item))
                is RvListUpdate.InsertAll -> listOf(RvPayload.ItemsAdded(it.position, it.items))
                is RvListUpdate.Update -> listOf(RvPayload.ItemRemoved(it.position), RvPayload.ItemAdded(it.position, it.item))
                is RvListUpdate.Remove -> listOf(RvPayload.ItemRemoved(it.position))
                is RvListUpdate.RemoveRange -> listOf(RvPayload.ItemsRemoved(it.position, it.count))
                is RvListUpdate.Payload -> listOf(RvPayload.ItemUpdated(it.position, it.payload))
                is RvListUpdate.PayloadChange -> listOf(RvPayload.ItemUpdated(it.position, it.payload))
            }
        }
        val rvItems = dataRvPayloads.toMutableList()
        DineUtils.applyPayloadsToItems(newRvPayloads, rvItems)
        return copy(dataRvPayloads = rvItems, rvPayloads = rvPayloads + newRvPayloads)
    }
}
