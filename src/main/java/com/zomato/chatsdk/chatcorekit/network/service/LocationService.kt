/*
 * A single Retrofit call that fetches a map image for a location, from an endpoint the caller
 * supplies.
 */
package com.zomato.chatsdk.chatcorekit.network.service

import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Renders a map image for a shared location.
 */
interface LocationService {

    /**
     * Coordinates go as query strings, e.g. latitude=12.5.
     */
    @GET
    suspend fun fetchLocationImage(
        @Url url: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("conversationId") conversationId: String,
    ): Response<LocationImageResponse>
}
