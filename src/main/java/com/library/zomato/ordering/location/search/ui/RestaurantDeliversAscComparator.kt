/*
 * Sorts by isRestaurantDelivers with false before true, so addresses the restaurant does not
 * deliver to come first.
 */
package com.library.zomato.ordering.location.search.ui

import com.zomato.android.locationkit.data.UserAddress

class RestaurantDeliversAscComparator : Comparator<UserAddress> {
    override fun compare(o1: UserAddress, o2: UserAddress): Int {
        return compareValues(o1.isRestaurantDelivers, o2.isRestaurantDelivers)
    }
}
