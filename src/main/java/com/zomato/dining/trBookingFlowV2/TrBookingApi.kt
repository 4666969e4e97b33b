package com.zomato.dining.trBookingFlowV2

import retrofit2.Response
import retrofit2.http.Url
import retrofit2.http.o
import retrofit2.http.u

interface TrBookingApi {
    /**
     * The URL is given at each call, and the data map is sent as the request body.
     */
    @o
    suspend fun fetchPage(
        @Url url: String,
        @retrofit2.http.a data: HashMap<String, Any?>,
        @u headers: Map<String, String>
    ): Response<TrBookingResponse>
}
