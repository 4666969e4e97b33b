/*
 * Retrofit declarations of the router endpoints. Each method only builds a Call, which does
 * nothing until the caller executes or enqueues it.
 */
package com.application.zomato.routers.network

import com.application.zomato.login.SkipLoginResponse
import com.application.zomato.routers.data.DeeplinkResponse
import com.application.zomato.routers.data.RedirectRequest
import com.application.zomato.routers.data.RedirectResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RouterApiService {

    /**
     * The token goes in as a form field, while params are appended to the URL query string.
     */
    @FormUrlEncoded
    @POST("user_login/verify_email")
    fun verifyEmailLogin(
        @Field("token") token: String,
        @QueryMap params: Map<String, String>,
    ): Call<SkipLoginResponse.Response>

    @GET("app_deeplinks")
    fun getAppDeeplinks(
        @Query("web_url") webUrl: String
    ): Call<DeeplinkResponse>

    /**
     * The whole RedirectRequest goes into the request body through the service's converter.
     */
    @POST("redirect_deeplink")
    fun redirectDeeplink(
        @Body request: RedirectRequest
    ): Call<RedirectResponse>

    @GET("digital_market/google_deferred_deeplink")
    fun getGoogleDeferredDeeplink(
        @Query("campaign_name") campaignName: String
    ): Call<DeeplinkResponse>
}
