package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OrderItem
import com.zomato.android.zcommons.utils.CommonEvents
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage

/**
 * Keeps [HomeCartItemsHolder] in step with the carts: a cart-updated event carrying the items
 * keyed by restaurant replaces that restaurant's entry. The bus holds the listener once, so
 * registering again is harmless.
 */
object HomeCartItemsCache {

    @Suppress("UNCHECKED_CAST")
    private val cartEventListener = Observer<EventMessage> { message ->
        (message.data as? Map<*, *>)?.forEach { (resId, items) ->
            (items as? ArrayList<OrderItem>)?.let { HomeCartItemsHolder.cartItems[resId.toString()] = it }
        }
    }

    fun registerCartEventListener() {
        EventBus.subscribe(CommonEvents.CART_UPDATED, cartEventListener)
    }
}
