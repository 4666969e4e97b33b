package com.library.zomato.ordering.location

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator

/**
 * Loads the details (home data) for a chosen location through the host, which reports back to
 * the communicator.
 */
object LocationFetchHelper {

    @JvmStatic
    fun fetchLocationDetails(
        zomatoLocation: ZomatoLocation,
        communicator: LocationFetchCommunicator?,
        source: String?,
        refreshHome: Boolean
    ) {
        LocationRegistry.orderingActions?.fetchHomeDataAndNotify(zomatoLocation, communicator, source ?: "", refreshHome)
    }
}
