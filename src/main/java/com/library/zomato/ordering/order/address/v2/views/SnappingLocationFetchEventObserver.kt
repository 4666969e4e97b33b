package com.library.zomato.ordering.order.address.v2.views

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSource

/**
 * Location source of the snapping fetch (LocationMapObserver2): of the fixes gathered while the pin
 * snaps, the one with the smallest accuracy radius wins; no fixes give null.
 */
class SnappingLocationFetchEventObserver : LocationSource {
    override fun findLocation(locations: ArrayList<Location>): Location? {
        return locations.minByOrNull { it.accuracy }
    }
}
