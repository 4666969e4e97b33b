/*
 * Orders OrderItems by ascending price; compareValues places a null price before any non-null one.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.OrderItem

class OrderItemPriceComparator : Comparator<OrderItem> {
    override fun compare(
        o1: OrderItem,
        o2: OrderItem,
    ): Int = compareValues(o1.price, o2.price)
}
