package com.application.zomato.subscription.repo

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Subscription page calls: the aibot intro page is a GET with the init query params, every other
 * page is a POST of a JSON body to its url.
 */
interface SubscriptionService {
    @GET
    suspend fun getContent(
        @Url url: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<SubscriptionResponse>

    @POST
    suspend fun postContent(
        @Url url: String,
        @Body body: RequestBody
    ): Response<SubscriptionResponse>
}
