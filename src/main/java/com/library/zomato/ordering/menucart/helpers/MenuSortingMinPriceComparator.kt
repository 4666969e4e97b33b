/*
 * Sorts menu items by minPrice in ascending order. Both arguments are cast to ZMenuItem.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem

class MenuSortingMinPriceComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as ZMenuItem).minPrice, (b as ZMenuItem).minPrice)
}
