/*
 * Retrofit interface that POSTs a form body to a URL given per call, with per-call headers, and
 * returns the unparsed Response wrapper.
 */
package com.zomato.dining.diningOfferWall.network

import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import okhttp3.FormBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DiningOfferWallService {
    @POST
    suspend fun postOfferWall(
        @Url url: String,
        @Body body: FormBody,
        @HeaderMap headers: Map<String, String>
    ): Response<DiningOfferWallResponse>
}
