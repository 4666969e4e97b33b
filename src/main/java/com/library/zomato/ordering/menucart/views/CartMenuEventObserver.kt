package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.zomato.commons.events.Event

/**
 * The cart's secondary event from the menu side: the payment client is built again. Only type 3
 * is used.
 */
class CartMenuEventObserver(private val fragment: BaseCartFragment, private val type: Int) : Observer<Event> {
    override fun onChanged(value: Event) {
        when (type) {
            3 -> fragment.refreshPaymentKit()
        }
    }
}
