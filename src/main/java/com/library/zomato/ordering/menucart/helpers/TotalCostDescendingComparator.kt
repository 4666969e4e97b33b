/*
 * Orders OrderItems by total cost, highest first, by swapping the arguments passed to
 * compareValues.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem

class TotalCostDescendingComparator : Comparator<OrderItem> {
    override fun compare(o1: OrderItem, o2: OrderItem): Int {
        return compareValues(o2.getTotal_cost(), o1.getTotal_cost())
    }
}
