/*
 * Process-wide singleton holding lists of order items grouped by string key, the event bus and one
 * shared observer.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.events.EventBus

object HomeStaticState {
    val itemsByKey = HashMap<String, ArrayList<OrderItem>>()
    val eventBus = EventBus
    val holder = OrderItemObserver(0)
}
