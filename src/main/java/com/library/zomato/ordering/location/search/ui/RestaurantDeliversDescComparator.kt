/*
 * Negates both flags before comparing, so true sorts first and a delivering address precedes a
 * non-delivering one.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.android.locationkit.data.UserAddress

class RestaurantDeliversDescComparator : Comparator<UserAddress> {
    override fun compare(o1: UserAddress, o2: UserAddress): Int {
        return compareValues(!o1.isRestaurantDelivers, !o2.isRestaurantDelivers)
    }
}
