/*
 * Sends location-search and reverse-geocode requests through one Retrofit service and keeps the
 * latest call of each kind. Each method cancels the previous call of its kind. It then builds a
 * new call from its arguments plus device location, accuracy, network type and version data read
 * from LocationHelper and NetworkUtils. Finally it enqueues that call with a callback that turns
 * the reply into a ResourceCallback result. Because those callbacks ignore cancelled calls, a
 * request that is replaced before it completes does not report back to its caller.
 */
package com.library.zomato.ordering.location.search.api

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.search.model.LocationSearchModel
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.utils.NetworkUtils

class LocationSearchResultsFetcherImpl : LocationSearchFetcher {
    private val searchService: LocationSearchService =
        CommonsKitHelper.createService(LocationSearchService::class.java)

    /**
     * These hold the last call of each kind only so that the next request of that kind can cancel
     * it.
     */
    private var currentLocationCall: retrofit2.Call<LocationFromLatLngResponse>? = null
    private var currentSearchCall: retrofit2.Call<LocationSearchResultsResponse>? = null

    override fun searchLocations(
        searchQuery: String,
        limit: Int?,
        offset: Int?,
        type: SearchType,
        locationHash: String?,
        requestLocationAddressDetails: Boolean?,
        resultsNeedUserInput: Boolean?,
        countryId: String?,
        callback: ResourceCallback<in LocationSearchModel.SearchResponse>
    ) : retrofit2.Call<LocationSearchResultsResponse>? {

        // Gates the second latitude/longitude pair, which is sent as null without a location,
        // while the first pair is always sent.
        val hasLocation = LocationHelper.isLocationAvailable()
        currentSearchCall?.cancel()
        // -1 is sent when no location is available
        val accuracy = if (LocationHelper.isLocationAvailable()) {
            LocationHelper.getInstance().getAccuracy().toInt()
        } else {
            -1
        }
        // A null call from the service is neither enqueued nor stored as anything but null.
        // User-defined coordinates fall back to 0.0 when no current location is set.
        currentSearchCall = searchService.getSearchResults(
            searchQuery,
            limit?.let {
                // A limit of 0 is sent as null, as is a null limit; for example, 0 becomes null
                // and 20 stays 20.
                if (it == 0) {
                    null
                } else {
                    it
                }
            },
            offset,
            type.locationSearchType,
            LocationHelper.getLatitude(),
            LocationHelper.getLongitude(),
            if (hasLocation) LocationHelper.getLatitude() else null,
            if (hasLocation) LocationHelper.getLongitude() else null,
            requestLocationAddressDetails,
            LocationHelper.getRadius(),
            NetworkUtils.getNetworkType(),
            locationHash,
            resultsNeedUserInput,
            LocationHelper.getInstance().locationManager.getCurrentLocation()?.userDefinedLatitude
                ?: 0.0,
            LocationHelper.getInstance().locationManager.getCurrentLocation()?.userDefinedLongitude
                ?: 0.0,
            countryId,
            accuracy,
            accuracy,
            NetworkUtils.getVersionMap()
        )?.apply {
            // The callback is attached before the call is returned, so the caller receives a
            // running call it may cancel.
            enqueue(SearchResultsCallback(callback))
        }

        return currentSearchCall
    }


    /**
     * Reverse-geocodes a ZomatoLocation, sending its params, type and titles with the device
     * coordinates and accuracy, or with nulls and -1 when no location is available. It returns
     * nothing, so only the next call to this method cancels it.
     */
    override fun fetchLocationFromLatLng(
        geoCode: Int?,
        location: ZomatoLocation,
        requestLocationAddressDetails: Boolean?,
        requestMapPin: String?,
        callback: ResourceCallback<in LocationFromLatLngResponse>
    ) {

        val hasLocation = LocationHelper.isLocationAvailable()
        currentLocationCall?.cancel()
        currentLocationCall = searchService.getLocationFromLatLng(
            geoCode,
            location.locationParams,
            requestLocationAddressDetails,
            location.locationType,
            requestMapPin,
            if (hasLocation) LocationHelper.getLatitude() else null,
            if (hasLocation) LocationHelper.getLongitude() else null,
            if (hasLocation) LocationHelper.getInstance().getAccuracy().toInt() else -1,
            location.entityTitle,
            location.entitySubtitle,
            NetworkUtils.getVersionMap()
        ).apply {
            this?.enqueue(LocationFetchCallback(callback))
        }
    }
}
