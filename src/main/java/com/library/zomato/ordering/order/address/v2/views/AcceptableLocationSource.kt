/*
 * Picks the reading with the smallest accuracy radius from the list, or null when the list is
 * empty.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSource

class AcceptableLocationSource : LocationSource {
    override fun findLocation(locations: ArrayList<Location>): Location? {
        return locations.sortedBy { it.accuracy }.firstOrNull()
    }
}
