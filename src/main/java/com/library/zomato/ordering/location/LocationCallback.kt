/*
 * Implementers get location results in stages: raw Android fixes flagged for accuracy, then
 * resolved ZomatoLocation data with an optional listener and a string. They also report whether a
 * fetch is still in progress.
 */
package com.library.zomato.ordering.location

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener

/**
 * A simplified interface to encapsulate multiple location callbacks
 */
interface LocationCallback {
    fun onRawLocationChanged(currentLocation: Location, isWithinResultAccuracy: Boolean)

    fun onLocationFetched(
        locationData: ZomatoLocation,
        callback: LocationUpdateListener?,
        enterOrFetchString: String,
        showAddressPage: Boolean
    )

    fun onLocationUpdated(
        locationData: ZomatoLocation,
        callback: LocationUpdateListener?,
        enterOrFetchString: String,
        fireListener: Boolean
    )

    fun isFetchingLocation(): Boolean
}
