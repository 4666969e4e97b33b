package com.library.zomato.ordering.location

import com.library.zomato.ordering.init.OrderingActions

/**
 * Where the location manager reaches the host app: the OrderingActions the host registered at start.
 */
object LocationRegistry {
    val orderingActions: OrderingActions?
        get() = OrderingActions.instance
}
