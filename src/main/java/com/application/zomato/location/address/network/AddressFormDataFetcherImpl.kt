/*
 * Loads the add-address page and saves addresses through AddressFormService, wrapping each call in
 * safeNetworkCall and taking its data. fetch relies on fetchData, which builds the request body
 * from the caller's params, the optional address id, the app's current location from
 * LocationHelper and the form source. fetch then turns a missing container, missing response or
 * non-success status into an IOException.
 */
package com.application.zomato.location.address.network

import com.application.zomato.location.address.records.addaddress.AddAddressPageResponseData
import com.application.zomato.location.address.records.saveaddress.SaveAddressRequest
import com.application.zomato.location.address.records.saveaddress.SaveAddressResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.reviewsFeed.feed.data.network.safeNetworkCall
import java.io.IOException
import java.io.Serializable

class AddressFormDataFetcherImpl(val addressFormService: AddressFormService, val locationKit: LocationHelper) : AddressFormDataFetcher {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * A null container or a null response throws before the status is read. Status is matched
     * case-insensitively, so "SUCCESS" is accepted, while "failure" throws.
     */
    override suspend fun fetch(requestData: FormRequestData): AddAddressPageResponseData {
        val container = fetchData(requestData)
        container?.let {
            when {
                container.response == null -> {
                    throw IOException("Invalid Response: response key not found in response")
                }
                else -> {
                    return when {
                        container.status.equals("success", ignoreCase = true) -> container.response
                        else -> throw IOException("Invalid Response: status not success")
                    }
                }
            }
        } ?: throw IOException("Invalid Response: response key not found in response")
    }

    /**
     * Returns the wrapper's data, which can be null; fetch decides how a null is handled.
     */
    suspend fun fetchData(requestData: FormRequestData): AddAddressPageResponseData.Container? {
        return safeNetworkCall {
            // Each field stays null when LocationHelper has no current location, and the whole
            // object is still sent.
            val currentLocation = CurrentLocation(locationKit.getCurrentLocation()?.addressId, locationKit.getCurrentLocation()?.entityTitle, locationKit.getCurrentLocation()?.entitySubtitle)
            val params = HashMap<String, Any>()
            // Caller params go in first, so address_id, current_app_location and source overwrite
            // caller keys of the same name. For example, a caller "source" value is replaced by
            // requestData.source.source.
            params.putAll(requestData.params)
            requestData.addressId?.let { params["address_id"] = it }
            params["current_app_location"] = currentLocation
            params["source"] = requestData.source.source
            addressFormService.fetchAddressPage(params)
        }.data
    }

    override suspend fun performSaveAddress(request: SaveAddressRequest): SaveAddressResponse? {
        return safeNetworkCall {
            // -1 when no location is available
            val horizontalAccuracy = if (LocationHelper.isLocationAvailable()) {
                // If the accuracy is fractional, toInt drops the fraction toward zero, so 12.7 is
                // sent as 12.
                LocationHelper.getInstance().getAccuracy().toInt()
            } else -1
            addressFormService.saveAddress(horizontalAccuracy, request)
        }.data
    }

    /**
     * The Gson annotations give the snake_case keys under which the location is sent as
     * current_app_location in the page request body.
     */
    data class CurrentLocation(
        @Expose
        @SerializedName("address_id")
        val addressId: Int? = null,
        @Expose
        @SerializedName("entity_title")
        val entityTitle: String? = null,
        @Expose
        @SerializedName("entity_subtitle")
        val entitySubtitle: String? = null
    ) : Serializable

}
