package com.facebook.internal.instrument.anrreport

import com.library.zomato.ordering.data.OrderItem

// Compares by one of several orders, chosen by kind.
class b(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            // Gold-applicable cart items by ascending price, as the cart's price comparators order
            // them.
            6 -> compareValues((first as OrderItem).price, (second as OrderItem).price)
            else -> 0
        }
    }
}
