package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.zomato.commons.events.Event

/**
 * Passes the host's cart events to the cart fragment's own event observer. Only type 0 is used.
 */
class CommunicatorEventObserver(private val fragment: BaseCartFragment, private val type: Int) : Observer<Event> {
    override fun onChanged(value: Event) {
        when (type) {
            0 -> fragment.getEventObserver().onChanged(value)
        }
    }
}
