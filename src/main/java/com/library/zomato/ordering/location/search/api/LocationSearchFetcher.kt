/*
 * Declares the two network requests behind the location search screen. Results arrive through a
 * ResourceCallback rather than a return value; the text search also hands back its Retrofit Call.
 */
package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.location.search.model.LocationSearchModel
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.commons.network.ResourceCallback

/**
 * Location search network calls: text search for locations, and the location details for a
 * picked location.
 */
interface LocationSearchFetcher {

    /**
     * The Call may be null. It is typed to the raw LocationSearchResultsResponse, while the
     * callback gets the mapped SearchResponse. A non-null Call can be cancelled through Retrofit.
     */
    fun searchLocations(
        searchQuery: String,
        limit: Int?,
        offset: Int?,
        type: SearchType,
        locationHash: String?,
        requestLocationAddressDetails: Boolean?,
        resultsNeedUserInput: Boolean?,
        countryId: String?,
        callback: ResourceCallback<in LocationSearchModel.SearchResponse>
    ): retrofit2.Call<LocationSearchResultsResponse>?

    fun fetchLocationFromLatLng(
        geoCode: Int?,
        location: ZomatoLocation,
        requestLocationAddressDetails: Boolean?,
        requestMapPin: String?,
        callback: ResourceCallback<in LocationFromLatLngResponse>
    )
}
