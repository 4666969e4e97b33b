package com.zomato.android.locationkit.fetcher.communicators

import com.zomato.android.locationkit.data.ZomatoLocation

/**
 * Listens to the shared location fetcher: the location found, or that none was.
 */
interface LocationFetchListener {
    fun onLocationFetched(zomatoLocation: ZomatoLocation)

    fun onLocationFetchFailed()
}
