package com.library.zomato.ordering.dine.suborderCart.data

import com.library.zomato.ordering.dine.suborderCart.domain.ZDineSuborderCartButtonBanner
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvListUpdate
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Page state for the suborder cart screen; each update is a copy, and the update flags set on
 * that copy tell the view which sections to redraw.
 */
data class DineSuborderCartPageModel(
    val nitroOverlayData: NitroOverlayData,
    val rvItems: List<UniversalRvData> = listOf(),
    val bottomButtonData: DineGenericCartButtonData? = null,
    val cartButtonBanner: ZDineSuborderCartButtonBanner? = null,
    var rvPayloads: List<RvPayload> = listOf()
) {
    /**
     * Not constructor parameters, so copy() resets them to false on the returned model.
     */
    var updateNitroOverlay: Boolean = false
    var updateRvItems: Boolean = false
    var updateBottomButton: Boolean = false
    var updateCartButtonBanner: Boolean = false

    /**
     * Call after the view applies the payloads, or the next render would replay them.
     */
    fun rvPayloadsConsumed() {
        rvPayloads = listOf()
    }

    /**
     * Returns a new model with the list updates applied to a copy of the items, so the page model
     * keeps the same rows as the adapter the updates are sent to.
     */
    fun updateRvPayloads(payloads: List<RvListUpdate>): DineSuborderCartPageModel {
        val items = this.rvItems.toMutableList()
        payloads.forEach {
            when (it) {
                is RvListUpdate.Add -> items.add(it.position, it.item)
                is RvListUpdate.Insert -> items.add(it.position, it.item)
                is RvListUpdate.InsertAll -> items.addAll(it.position, it.items)
                is RvListUpdate.Update -> items.set(it.position, it.item)
                is RvListUpdate.Remove -> items.removeAt(it.position)
                is RvListUpdate.RemoveRange -> repeat(it.count) { _ -> items.removeAt(it.position) }
                is RvListUpdate.Payload, is RvListUpdate.PayloadChange -> Unit
            }
        }
        return copy(rvItems = items)
    }
}
