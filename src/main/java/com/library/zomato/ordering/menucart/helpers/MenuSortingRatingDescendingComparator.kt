/*
 * Sorts menu items by dish rating, highest first. A missing rating or a missing value counts as
 * 0.0.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.ZMenuItem

class MenuSortingRatingDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as ZMenuItem).getzMenuDishRating()?.value ?: 0.0, (a as ZMenuItem).getzMenuDishRating()?.value ?: 0.0)
}
