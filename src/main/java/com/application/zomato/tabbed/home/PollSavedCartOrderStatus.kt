/*
 * Starts order-status polling, with its resId, for the first saved O2 cart having an order id.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.db.SavedCartWrapper
import com.library.zomato.ordering.utils.ZUtilKT

private fun HomeActivity.pollSavedCartOrderStatus() {
    // Saved carts are read under the ZUtilKT class lock
    synchronized(ZUtilKT::class.java) {
        SavedCartWrapper.getAllSavedCartsForCartIdentifier(SavedCartIdentifier.O2_CART)
    }.firstOrNull {
        it.orderId != null
    }?.let { savedCart ->
        savedCart.orderId?.takeIf { it.isNotEmpty() }?.let { orderId ->
            homeViewModel.repo.startPollingOrderStatus(
                orderId = orderId,
                resId = savedCart.resId
            )
        }
    }
}
