/*
 * Declares Retrofit GET calls for the FAQ page, each taking its query string from a map.
 */
package com.application.zomato.zpl

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GoldFaqApi {

    @GET("zpl/faq-page")
    fun fetchFaqPage(@QueryMap params: Map<String, String>): Call<GoldFaqResponseContainer>
    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under the base
     * URL path.
     */
    @GET("/gw/zpl/faq-page")
    fun fetchGatewayFaqPage(@QueryMap params: Map<String, String>): Call<GoldFaqResponseContainer>
}
