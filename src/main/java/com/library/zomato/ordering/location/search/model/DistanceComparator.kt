/*
 * Sorts UserAddress items nearest first, using the geodesic distance from the device location that
 * LocationHelper reports, recomputed on every comparison.
 */
package com.library.zomato.ordering.location.search.model

import android.location.Location
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.utils.LocationHelper

// Orders user addresses by their distance from the current location
class DistanceComparator<T>(val viewModel: LocationSearchModel) : Comparator<T> {

    /**
     * Elements must be UserAddress and a current location must exist, or the cast or the !!
     * throws.
     */
    override fun compare(o1: T, o2: T): Int {
        val address0 = o1 as UserAddress
        val results0 = FloatArray(3)
        Location.distanceBetween(
            LocationHelper.getCurrentLocation()!!.latitude,
            LocationHelper.getCurrentLocation()!!.longitude,
            address0.latitude,
            address0.longitude,
            results0
        )
        val distanceTo1 = results0[0]

        val address1 = o2 as UserAddress
        val results1 = FloatArray(3)
        Location.distanceBetween(
            LocationHelper.getCurrentLocation()!!.latitude,
            LocationHelper.getCurrentLocation()!!.longitude,
            address1.latitude,
            address1.longitude,
            results1
        )
        val distanceTo2 = results1[0]

        // Ascending by metres: 200 m against 1500 m gives a negative result, so the nearer address
        // sorts first.
        return compareValues(distanceTo1, distanceTo2)
    }

}
