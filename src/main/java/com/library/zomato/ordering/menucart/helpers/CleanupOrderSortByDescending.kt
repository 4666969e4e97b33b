package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem

/**
 * Orders the lines of a cleaned-up order from the costliest to the cheapest.
 */
class CleanupOrderSortByDescending : Comparator<OrderItem> {
    override fun compare(first: OrderItem, second: OrderItem): Int = second.total_cost.compareTo(first.total_cost)
}
