package com.zomato.android.locationkit.fetcher.communicators

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation

/**
 * Listens to the shared location fetcher: the device fix found (or why none was), and the app
 * location resolved from it (or that none was). LocationHelper registers it with the location
 * manager, whose raw-fix and resolved-location callbacks are passed on to the matching pair;
 * an implementer overrides the pair it needs.
 */
interface LocationFetchListener : LocationResultListener, LocationUpdateListener {
    fun onLocationFetched(location: Location) {}

    fun onLocationFetchFailed(error: String) {}

    fun onLocationFetched(zomatoLocation: ZomatoLocation) {}

    fun onLocationFetchFailed() {}

    override fun onLocationReceived(location: Location) = onLocationFetched(location)

    override fun onError(errorMessage: String?) = onLocationFetchFailed(errorMessage.orEmpty())

    override fun onLocationUpdated(location: ZomatoLocation) = onLocationFetched(location)

    override fun onNoLocation() = onLocationFetchFailed()
}
