/*
 * Retrofit POST endpoint that takes its full URL on each call, sends headers from the map, and
 * sends params as the request body.
 */
package com.application.zomato.zomatoMoney

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.Response

interface ZomatoMoneyLandingService {
    @POST
    suspend fun fetchLandingPage(
        @Url url: String,
        @HeaderMap headers: Map<String, String?>?,
        @Body params: Map<String, String?>?
    ): Response<ZomatoMoneyLandingPageData?>
}
