/*
 * Receives an updated location, or a signal that no location is available.
 */
package com.zomato.android.locationkit.fetcher.communicators

import com.zomato.android.locationkit.data.ZomatoLocation

/**
 * Location result listener
 */
interface LocationUpdateListener {
    fun onLocationUpdated(location: ZomatoLocation)

    fun onNoLocation()
}
