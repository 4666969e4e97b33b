/*
 * Orders locations by straight-line distance from the device's current coordinates, nearest first;
 * UserSavedLocationsFetcherImpl uses it to sort cached saved locations.
 */
package com.application.zomato.location.search.popular

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper

class DistanceComparator(private val impl: UserSavedLocationsFetcherImpl) : Comparator<ZomatoLocation> {

    override fun compare(o1: ZomatoLocation, o2: ZomatoLocation): Int {
        // A missing lat or lon counts as 0.0, so that entry is measured as if it sat at latitude
        // 0, longitude 0.
        val entityLatitude = o1.lat ?: .0
        val entityLongitude = o1.lon ?: .0
        val entityLatitude2 = o2.lat ?: .0
        val entityLongitude2 = o2.lon ?: .0

        // The current coordinates are read again on every comparison, so a single sort queries
        // LocationHelper many times.
        return LocationHelper.getLatitude().toDouble().let { currentLatitude ->
            LocationHelper.getLongitude().toDouble().let { currentLongitude ->
                //Get Distance using Location utils.
                val entityDistance = FloatArray(3)
                // distanceBetween writes the distance in meters to index 0; the other slots hold
                // bearings and are not read.
                Location.distanceBetween(currentLatitude, currentLongitude, entityLatitude, entityLongitude, entityDistance)

                val entityDistance2 = FloatArray(3)

                Location.distanceBetween(currentLatitude, currentLongitude, entityLatitude2, entityLongitude2, entityDistance2)

                // Ascending by meters: an entry 200 m away against one 1500 m away gives a
                // negative result, so the nearer entry sorts first.
                entityDistance[0].compareTo(entityDistance2[0])
            }
        }
    }
}
