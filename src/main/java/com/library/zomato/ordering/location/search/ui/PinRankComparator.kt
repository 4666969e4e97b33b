/*
 * Orders location items by ascending pinRank; compareValues sorts a null rank before any non-null
 * one.
 */
package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData

class PinRankComparator : Comparator<LocationItemData> {
    override fun compare(o1: LocationItemData, o2: LocationItemData): Int {
        return compareValues(o1.pinRank, o2.pinRank)
    }
}
