package com.library.zomato.ordering.dine.suborderCart.data

import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.suborderCart.domain.ZDineSuborderCartButtonBanner
import com.zomato.android.zcommons.overlay.NitroOverlayData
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
     * Returns a new model with the payloads applied to a copy of the items; pending payloads come
     * before the new ones.
     */
    fun updateRvPayloads(payloads: List<RvPayload>): DineSuborderCartPageModel {
        val rvItems = this.rvItems.toMutableList()
        val rvPayloads = mutableListOf<RvPayload>()
        DineUtils.applyPayloadsToItems(payloads, rvItems)
        rvPayloads.addAll(this.rvPayloads)
        rvPayloads.addAll(payloads)
        return copy(rvItems = rvItems, rvPayloads = rvPayloads)
    }
}
