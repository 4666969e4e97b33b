/*
 * Handles the create-address result. On success it logs analytics and shows the server's message
 * or a default. When openLocation is set, it maps the saved address to a location and passes it to
 * LocationManager2 with a LocationFetchListener that posts Finish on either fetch outcome;
 * otherwise it posts Finish directly. On failure it logs analytics, clears loading and shows the
 * error.
 */
package com.application.zomato.location.share

import com.application.zomato.R
import com.library.zomato.ordering.location.LocationManager2
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkCallback

class SharedAddressSaveCallback(
    private val viewModel: SaveSharedAddressViewModel2,
    private val openLocation: Boolean,
) : NetworkCallback<SharedAddressSavedResponse> {
    override fun onSuccess(response: SharedAddressSavedResponse) {
        LocationEvents.analyticsSharedAddressSaveAPISuccess(
            viewModel.addressId,
            response.userAddress?.id.toString()
        )

        viewModel.toastEvent.value = SaveSharedAddressEvent.ShowToast(
            response.message ?: ResourceUtils.m(R.string.details_saved_successfully)
        )

        if (openLocation) {
            response
                .userAddress
                ?.let { userAddress ->
                    ZomatoLocationDataMapper.toZomatoLocation(userAddress).apply {
                        userDefinedLatitude = userAddress.place?.latitude?.toDoubleOrNull()
                        userDefinedLongitude = userAddress.place?.longitude?.toDoubleOrNull()
                    }
                }
                ?.let { location ->
                    LocationManager2.updateLocation(
                        location,
                        LocationFetchListener(viewModel),
                        "SOURCE_SHARE_ADDRESS_BOTTOM_SHEET",
                        false,
                    )
                }
        } else {
            viewModel.toastEvent.value = SaveSharedAddressEvent.Finish
        }
    }

    override fun onFailure(throwable: Throwable?) {
        LocationEvents.analyticsSharedAddressSaveAPIFailed(
            viewModel.addressId,
            throwable?.message.toString()
        )

        // No Finish is posted here, so the flow stays open after a failed save.
        viewModel.loadingLiveData.value = false

        throwable?.message?.let {
            viewModel.toastEvent.value = SaveSharedAddressEvent.ShowToast(it)
        }
    }
}
