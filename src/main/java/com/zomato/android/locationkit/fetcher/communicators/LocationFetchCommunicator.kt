package com.zomato.android.locationkit.fetcher.communicators

import com.zomato.android.locationkit.data.ZomatoLocation

/**
 * Told the outcome of a location fetch: the location found, or that none was.
 */
interface LocationFetchCommunicator {
    fun onLocationFetched(zomatoLocation: ZomatoLocation)

    fun onLocationFetchFailed()
}
