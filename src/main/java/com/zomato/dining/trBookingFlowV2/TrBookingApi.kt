/*
 * Declares one suspending POST endpoint whose URL is given per call, sending data as the body and
 * headers as query parameters.
 */
package com.zomato.dining.trBookingFlowV2

import retrofit2.Response
import retrofit2.http.Url
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface TrBookingApi {
    @POST
    suspend fun fetchPage(
        @Url url: String,
        @retrofit2.http.Body data: HashMap<String, Any?>,
        @QueryMap headers: Map<String, String>
    ): Response<TrBookingResponse?>
}
