/*
 * Declares the callbacks that receive a resolved location: two take a ZomatoLocation with an
 * optional communicator, a source string and a flag, and one takes a raw android Location from the
 * device together with a modal flag.
 */
package com.zomato.android.locationkit.fetcher

import android.location.Location
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator

/**
 * Implemented by the host: loads the home data for a chosen or device location.
 */
interface LocationFetcherListener {
    fun fetchHomeDataAndNotify(
        zomatoLocation: ZomatoLocation,
        communicator: LocationFetchCommunicator?,
        source: String,
        refreshHome: Boolean
    )

    fun fetchHomeDataForLocation(
        zomatoLocation: ZomatoLocation,
        communicator: LocationFetchCommunicator?,
        source: String,
        shouldAnimateScreenOnFetch: Boolean
    )

    fun fetchHomeDataForDeviceLocation(location: Location, isModalOnCurrentLocationUsed: Boolean)
}
