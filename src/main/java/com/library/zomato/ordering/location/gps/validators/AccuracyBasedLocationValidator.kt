/*
 * Returns the stored location with the smallest accuracy value among those recent enough for
 * ZomatoGPSLocationValidator, or null when none qualify.
 */
package com.library.zomato.ordering.location.gps.validators

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSource

internal class AccuracyBasedLocationValidator : LocationSource {

    /**
     * Returns the most accurate from previously stored locations.
     */
    override fun findLocation(locations: ArrayList<Location>): Location? {
        val validLocations = ArrayList<Location>()
        locations.forEach {
            // Each stale entry also increments the shared timeInvalidCount and logs an
            // InvalidLocationEvent.
            if (ZomatoGPSLocationValidator.isLocationRecent(it.time)) {
                validLocations.add(it)
            }
        }
        val sorted = validLocations.sortedBy { it.accuracy }
        return if (sorted.isNotEmpty()) sorted[0] else null
    }
}
