/*
 * Returns the stored location with the latest timestamp, with no age or accuracy check, or null
 * for an empty list.
 */
package com.library.zomato.ordering.location.gps.validators

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSource

internal class TimeBasedLocationValidator : LocationSource {

    /**
     * Returns the most recent value from previously stored locations.
     */
    override fun findLocation(locations: ArrayList<Location>): Location? {
        // The sort is stable, so among equal times the first listed entry wins.
        val sorted = locations.sortedByDescending { it.time }
        return if (sorted.isNotEmpty()) sorted[0] else null
    }
}
