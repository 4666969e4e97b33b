package com.facebook.appevents

import com.application.zomato.app.orderkit.OrderingNavigatorImpl
import com.library.zomato.ordering.init.OrderingActions

/**
 * Shrunk R8 dispatcher (app branch only). Kind 4 is posted on the main handler right after saved
 * carts are deleted (MenuCartSharedModelImpl.clearSavedCart / clearCartForRestaurant,
 * SavedCartAerobarProviderImpl's multi-cart dismiss): it re-shows the saved-cart aerobars from what
 * is left, so the bars of deleted carts go away.
 */
class a(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (OrderingActions.instance as? OrderingNavigatorImpl)?.showAllSavedCarts()
        }
    }
}
