package com.library.zomato.ordering.order.address.v2.network

import com.zomato.android.locationkit.data.LocationFromLatLngResponse

/**
 * Outcome of resolving a map position: the response when the call succeeded, otherwise the HTTP
 * status as errorCode and the failure message.
 */
data class LocationFetchResult(
    val locationResponse: LocationFromLatLngResponse?,
    val isSuccessful: Boolean,
    val errorCode: String?,
    val errorMessage: String?,
) {
    val response: LocationFromLatLngResponse?
        get() = locationResponse

    val responseData: LocationFromLatLngResponse?
        get() = locationResponse
}
