/*
 * Retrofit endpoint that posts an FAQ request body to a caller-chosen URL and returns the parsed
 * FAQ response.
 */
package com.application.zomato.faq.network

import com.application.zomato.faq.models.GenericFaqResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GenericFaqApi {
    /**
     * No path is given here, so the whole endpoint comes from the url argument.
     */
    @POST
    fun postFaqData(@Url url: String, @Body body: RequestBody): Call<GenericFaqResponse>
}
