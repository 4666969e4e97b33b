/*
 * Bridges the location kit's fetch result back to the shared-address view model: success and
 * failure both post Finish on its toastEvent, so the flow ends whatever the outcome.
 */
package com.application.zomato.location.share

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator

class LocationFetchListener(
    private val viewModel: SaveSharedAddressViewModel2,
) : LocationFetchCommunicator {
    override fun onLocationFetched(zomatoLocation: ZomatoLocation) {
        viewModel.toastEvent.value = SaveSharedAddressEvent.Finish
    }

    override fun onLocationFetchFailed() {
        viewModel.toastEvent.value = SaveSharedAddressEvent.Finish
    }
}
