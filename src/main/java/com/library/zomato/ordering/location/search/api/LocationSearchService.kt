package com.library.zomato.ordering.location.search.api

import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service of the location search screen, used by LocationSearchResultsFetcherImpl.
 * Worked out: the two calls, their argument order and types, and the response types from the
 * fetcher. Guess: the paths and query keys (snake_case of the argument names, device_lat/device_lon
 * and horizontal_accuracy as AddressApi names them).
 */
interface LocationSearchService {

    // path from the method's name (a guess)
    @GET("location/search")
    fun getSearchResults(
        @Query("q") query: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("search_type") searchType: String?,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("request_location_address_details") requestLocationAddressDetails: Boolean?,
        @Query("radius") radius: Double?,
        @Query("network_type") networkType: String?,
        @Query("location_hash") locationHash: String?,
        @Query("results_need_user_input") resultsNeedUserInput: Boolean?,
        @Query("user_defined_latitude") userDefinedLatitude: Double,
        @Query("user_defined_longitude") userDefinedLongitude: Double,
        @Query("country_id") countryId: String?,
        @Query("accuracy") accuracy: Int,
        @Query("horizontal_accuracy") horizontalAccuracy: Int,
        @QueryMap versionMap: Map<String, String>
    ): Call<LocationSearchResultsResponse>?

    // path from the method's name (a guess)
    @GET("location/get_location_from_lat_lng")
    fun getLocationFromLatLng(
        @Query("geocode") geoCode: Int?,
        @QueryMap locationParams: Map<String, String>,
        @Query("request_location_address_details") requestLocationAddressDetails: Boolean?,
        @Query("location_type") locationType: String?,
        @Query("request_map_pin") requestMapPin: String?,
        @Query("device_lat") deviceLat: Double?,
        @Query("device_lon") deviceLon: Double?,
        @Query("horizontal_accuracy") horizontalAccuracy: Int,
        @Query("entity_title") entityTitle: String?,
        @Query("entity_subtitle") entitySubtitle: String?,
        @QueryMap versionMap: Map<String, String>
    ): Call<LocationFromLatLngResponse>?
}
