/*
 * Sorts Android locations in ascending order of accuracy radius, so the fix with the smallest
 * radius comes first.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.location.Location

class LocationAccuracyComparator : Comparator<Location> {
  override fun compare(o1: Location, o2: Location) = compareValues(o1.accuracy, o2.accuracy)
}
