/*
 * Implements LocationFetcher on top of LocationApi, turning each request into an enqueued Retrofit
 * call whose callback adapts the response for the caller. Tabbed-location requests go through
 * fetchTabbedLocation, which keeps only the newest call alive in currentCall. It picks the gateway
 * or the regular endpoint from GlobalStateHandler.isSavedInstanceDisabled. LocationFetcherCallback
 * carries every request argument, so that when the server switches the gateway off it can clear
 * that flag and replay the same request on the regular endpoint. Saving and address lookup are
 * one-shot calls handed to SaveLocationCallback and PredictedAddressCallback.
 */
package com.library.zomato.ordering.order.address.v2.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.order.address.v2.repo.PredictedAddressRepoCallback
import com.library.zomato.ordering.order.address.v2.repo.ZomatoLocationCallback
import com.library.zomato.ordering.utils.GlobalStateHandler
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.commons.network.utils.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class LocationFetcherImpl : LocationFetcher {

    companion object {}

    /**
     * Built once per instance from the shared service factory and reused for every request.
     */
    private val api: LocationApi = CommonsKitHelper.createService(LocationApi::class.java)
    /**
     * Holds the last tabbed-location call started by this instance, so the next fetch can cancel
     * it. The other request types never touch it.
     */
    private var currentCall: Call<LocationFromLatLngResponse>? = null

    /**
     * Forwards to fetchTabbedLocation, sending pageSource as page_type and accuracy as
     * horizontal_accuracy. All other arguments take the interface defaults, so forceAutoDetect is
     * true, resId is 0 and isNuAddressScreen is false.
     */
    override fun getLocationFromLatLng(
        latLng: ZLatLng,
        addressId: Int,
        accuracy: Int,
        source: String?,
        pageSource: String,
        callback: ResourceCallback<LocationFetchResult>
    ) = fetchTabbedLocation(
        latLng = latLng,
        addressId = addressId,
        horizontalAccuracy = accuracy,
        source = source,
        pageType = pageSource,
        callback = callback
    )

    /**
     * Sends the version map as query parameters. PredictedAddressCallback either unwraps the
     * container or reports a failure.
     */
    override fun fetchPredictedAddress(addressId: Int, callback: PredictedAddressRepoCallback) {
        api.getUserAddress(NetworkUtils.getVersionMap(), addressId).enqueue(
            com.library.zomato.ordering.order.address.v2.network.PredictedAddressCallback(
                callback
            )
        )
    }

    @Suppress("SameParameterValue")
    override fun fetchTabbedLocation(
        latLng: ZLatLng,
        resId: Int,
        isManualAutoDetect: Boolean,
        forceAutoDetect: Boolean,
        horizontalAccuracy: Int,
        timestamp: String?,
        shouldCheckForAddress: Boolean,
        addressId: Int,
        isAddressFlow: Boolean,
        forceEntityTitle: String?,
        forceEntitySubtitle: String?,
        forceEntityName: String?,
        locationType: String?,
        entityType: String?,
        source: String?,
        isMapMoved: Boolean?,
        postbackParams: String?,
        postBodyParams: String?,
        pageType: String?,
        templatedAddress: String?,
        initialMapPinLatitude: Double?,
        initialMapPinLongitude: Double?,
        action: String?,
        isNuAddressScreen: Boolean?,
        addressModel: Map<String, Any>?,
        callback: ResourceCallback<LocationFetchResult>
    ) {
        // When LocationHelper reports a device location, its coordinates are sent as device_lat
        // and device_lon. Otherwise both are null and left out of the query.
        val isPreciseLocationDenied = LocationHelper.hasDeviceLocation()

        // Cancels the previous tabbed-location call so only the latest request reaches the caller
        // with a failure. The cancelled call's callback checks isCanceled and stays silent.
        currentCall?.cancel()

        LocationTrackerImpl.logEvent(
            "location_fetcher_call",
            latLng.latitude.toString(),
            latLng.longitude.toString()
        )

        // The request body holds only non-null entries, so with neither addressModel nor
        // postBodyParams it is an empty map. LocationFetcherCallback later reads address_model
        // back from this map.
        val params = HashMap<String, Any>()
        if (addressModel != null) params["address_model"] = addressModel
        if (postBodyParams != null) params["post_body_params"] = postBodyParams

        // The flag chooses between the gateway path on the API host and the tabbed/location path
        // on the base URL. LocationFetcherCallback sets it to false when the server disables the
        // gateway, and every later call then uses the base URL.
        val url = if (GlobalStateHandler.isSavedInstanceDisabled) {
            StringBuilder().append(CommonsKitHelper.getApiHost()).append("gw/tabbed-location").toString()
        } else {
            StringBuilder().append(CommonsKitHelper.getBaseUrl()).append("tabbed/location").toString()
        }

        // Arguments are matched by position to postTabbedLocation. shouldCheckForAddress becomes 1
        // or 0. is_precise_location_denied is the negation of the fine-location permission,
        // is_gps_permission_denied the negation of any location permission, and
        // is_device_location_permission_denied the negation of location mode being on.
        currentCall = api.postTabbedLocation(
            url,
            latLng.latitude,
            latLng.longitude,
            if (isPreciseLocationDenied) LocationHelper.getLatitude() else null,
            if (isPreciseLocationDenied) LocationHelper.getLongitude() else null,
            resId,
            isManualAutoDetect,
            forceAutoDetect,
            horizontalAccuracy,
            timestamp,
            if (shouldCheckForAddress) 1 else 0,
            addressId,
            forceEntityName,
            NetworkUtils.getVersionMap(),
            isAddressFlow,
            locationType,
            entityType,
            source,
            isMapMoved,
            pageType,
            postbackParams,
            forceEntityTitle,
            forceEntitySubtitle,
            !LocationHelper.hasFineLocationPermission(),
            templatedAddress,
            initialMapPinLatitude,
            initialMapPinLongitude,
            action,
            !LocationHelper.hasLocationPermission(),
            !LocationHelper.isLocationModeOn(),
            isNuAddressScreen,
            params
        )

        // The callback gets its own copy of every argument plus this fetcher, which is what lets
        // it replay the request. params is passed so the replay can reuse address_model.
        currentCall?.enqueue(
            LocationFetcherCallback(
                callback,
                this,
                latLng,
                resId,
                isManualAutoDetect,
                forceAutoDetect,
                horizontalAccuracy,
                timestamp,
                shouldCheckForAddress,
                addressId,
                isAddressFlow,
                forceEntityTitle,
                forceEntitySubtitle,
                forceEntityName,
                locationType,
                entityType,
                source,
                isMapMoved,
                postbackParams,
                postBodyParams,
                pageType,
                templatedAddress,
                initialMapPinLatitude,
                initialMapPinLongitude,
                action,
                isNuAddressScreen,
                params
            )
        )
    }

    override fun saveUserLocation(
        latLng: ZLatLng,
        zomatoLocation: ZomatoLocation,
        locationId: String,
        addressId: String?,
        alias: String,
        callback: ZomatoLocationCallback
    ) {
        // Latitude, longitude and entity id are sent as strings, and zomatoLocation.locationParams
        // becomes extra form fields. SaveLocationCallback decides success from the response
        // status.
        api.postSaveUserLocation(
            latLng.latitude.toString(),
            latLng.longitude.toString(),
            zomatoLocation.entityId.toString(),
            zomatoLocation.entityType,
            zomatoLocation.entityName,
            alias,
            locationId,
            addressId,
            zomatoLocation.locationParams
        ).enqueue(SaveLocationCallback(callback))
    }

    /**
     * One instance exists per tabbed-location call. Failures are never sent to onFailure;
     * reportFailure delivers them through onSuccess as a LocationFetchResult with the success flag
     * false, so callers must check that flag.
     */
    private class LocationFetcherCallback(
        val callback: ResourceCallback<LocationFetchResult>,
        private val fetcher: LocationFetcherImpl,
        private val latLng: ZLatLng,
        private val resId: Int,
        private val isManualAutoDetect: Boolean,
        private val forceAutoDetect: Boolean,
        private val horizontalAccuracy: Int,
        private val timestamp: String?,
        private val shouldCheckForAddress: Boolean,
        private val addressId: Int,
        private val isAddressFlow: Boolean,
        private val forceEntityTitle: String?,
        private val forceEntitySubtitle: String?,
        private val forceEntityName: String?,
        private val locationType: String?,
        private val entityType: String?,
        private val source: String?,
        private val isMapMoved: Boolean?,
        private val postbackParams: String?,
        private val postBodyParams: String?,
        private val pageType: String?,
        private val templatedAddress: String?,
        private val initialMapPinLatitude: Double?,
        private val initialMapPinLongitude: Double?,
        private val action: String?,
        private val isNuAddressScreen: Boolean?,
        private val params: HashMap<String, Any>
    ) :
        APICallback<LocationFromLatLngResponse>() {
        
        override fun onResponseImpl(
            call: Call<LocationFromLatLngResponse>,
            response: Response<LocationFromLatLngResponse>
        ) {
            // Retrofit gives a body only for successful HTTP responses, so an error status such as
            // 500 lands in the run branch below. A body that arrives after cancellation is still
            // delivered.
            response.body()?.let { locationResponse ->
                if (locationResponse.disableGatewayTabbedLocation == true) {
                    // The server turned the gateway endpoint off: repeat the request on the regular one
                    GlobalStateHandler.isSavedInstanceDisabled = false

                    // Replays the request with the same callback. The original address_model entry
                    // is passed as addressModel, so the new body matches the first one. No loop
                    // happens, because the flag is now false and the regular URL is used.
                    fetcher.fetchTabbedLocation(
                        latLng,
                        resId,
                        isManualAutoDetect,
                        forceAutoDetect,
                        horizontalAccuracy,
                        timestamp,
                        shouldCheckForAddress,
                        addressId,
                        isAddressFlow,
                        forceEntityTitle,
                        forceEntitySubtitle,
                        forceEntityName,
                        locationType,
                        entityType,
                        source,
                        isMapMoved,
                        postbackParams,
                        postBodyParams,
                        pageType,
                        templatedAddress,
                        initialMapPinLatitude,
                        initialMapPinLongitude,
                        action,
                        isNuAddressScreen,
                        params["address_model"] as? Map<String, Any>,
                        callback
                    )
                } else {
                    // If location is null, each field is logged as the text "null".
                    LocationTrackerImpl.logEvent(
                        "location_fetcher_response",
                        locationResponse.location?.latitude.toString(),
                        locationResponse.location?.longitude.toString(),
                        locationResponse.location?.addressId.toString()
                    )

                    callback.onSuccess(
                        LocationFetchResult(locationResponse, true, "", "")
                    )
                }
            } ?: run {
                // A null body on a call that was cancelled in the meantime is dropped. Otherwise
                // the HTTP status and message are reported; for example, a 404 yields the code
                // "404".
                if (!call.isCanceled()) {
                    reportFailure(response, response.message())
                }
            }
        }

        /**
         * Handles transport errors. The event is logged here and again in reportFailure, so a
         * non-cancelled failure logs it twice, while a cancelled one logs it once and reports
         * nothing.
         */
        override fun onFailureImpl(call: Call<LocationFromLatLngResponse>, t: Throwable) {
            LocationTrackerImpl.logEvent(
                "location_fetcher_response_failure"
            )
            if (!call.isCanceled()) {
                reportFailure(null, t.message)
            }
        }

        /**
         * Builds a failed result with no response body and the given message. The code is the HTTP
         * status as text when a response exists, and null for transport errors.
         */
        private fun reportFailure(
            response: Response<LocationFromLatLngResponse>?,
            message: String?
        ) {
            LocationTrackerImpl.logEvent(
                "location_fetcher_response_failure"
            )

            callback.onSuccess(
                LocationFetchResult(null, false, response?.raw()?.code?.toString(), message)
            )
        }
    }

}
