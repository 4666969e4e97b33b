/*
 * Sorts OrderItem values by ascending price; any other element type throws ClassCastException.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem

class OrderItemPriceComparator : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        return compareValues((first as OrderItem).price, (second as OrderItem).price)
    }
}
