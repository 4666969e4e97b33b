/*
 * Behaviour depends on type: type 0 rebuilds the shared items-by-key map from an event message,
 * and any other type casts the value to a listing response.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OrderItem
import com.zomato.android.zcommons.genericlisting.data.GenericListingResponse
import com.zomato.commons.events.EventMessage

class OrderItemObserver(@JvmField val type: Int) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        when (type) {
            0 -> {
                val eventManager = event as EventMessage
                val eventKey = HomeStaticState.itemsByKey
                // The map is cleared first, so it stays empty when the event carries no OrderItem;
                // otherwise it holds one single-item list keyed by item_id.
                eventKey.clear()
                val item = eventManager.data as? OrderItem
                if (item != null) {
                    val orderItemList = ArrayList<OrderItem>()
                    orderItemList.add(item)
                    eventKey[item.item_id] = orderItemList
                }
            }
            else -> {
                val resposne = event as GenericListingResponse
            }
        }
    }
}
