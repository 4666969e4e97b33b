package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedRailOrderItemData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

/**
 * Hands the payload to the cart's recommendation rail, the horizontal row holding
 * CartRecommendedRailOrderItemData items; with no such row nothing changes.
 */
class CartRecommendedRailPayloadAction(
    private val fragment: BaseCartFragment,
    private val payload: HorizontalListVR.HorizontalVRPayload
) : Runnable {
    override fun run() {
        val adapter = fragment.getAdapter()
        val index = adapter.items.indexOfFirst { item ->
            (item as? HorizontalRvData)?.horizontalListItems?.any { it is CartRecommendedRailOrderItemData } == true
        }
        if (index != -1) adapter.notifyItemChanged(index, payload)
    }
}
