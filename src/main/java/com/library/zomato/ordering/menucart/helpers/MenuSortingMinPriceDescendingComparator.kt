/*
 * Sorts menu items by minPrice from highest to lowest by passing b before a to compareValues.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem

class MenuSortingMinPriceDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as ZMenuItem).minPrice, (a as ZMenuItem).minPrice)
}
