package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.zomato.commons.events.Event

/**
 * The cart's data event: a change made elsewhere to the cart, after which the cart is fetched
 * again. Only type 0 is used.
 */
class CartDataEventObserver(private val fragment: BaseCartFragment, private val type: Int) : Observer<Event> {
    override fun onChanged(value: Event) {
        when (type) {
            0 -> fragment.cartViewModel?.cartRepo?.refreshCart()
        }
    }
}
