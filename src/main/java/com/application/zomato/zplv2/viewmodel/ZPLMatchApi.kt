/*
 * Retrofit POST endpoints for the match page; each takes a full URL from the caller.
 */
package com.application.zomato.zplv2.viewmodel

import com.application.zomato.zplv2.data.ZPLMatchAPIResponseWrapper
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ZPLMatchApi {
    /**
     * Returns the raw Response so the caller can read the status and a possibly null body.
     */
    @POST
    suspend fun postMultipart(
        @Url url: String,
        @Body body: RequestBody?
    ): Response<ZPLMatchAPIResponseWrapper>

    /**
     * Params go into the query string; the parsed body comes back directly.
     */
    @POST
    suspend fun postWithParams(@Url url: String, @QueryMap params: Map<String, String>?): ZPLMatchAPIResponseWrapper
}
