/*
 * Retrofit endpoint that fetches the FAQ page with a GET, sending the given map as query
 * parameters.
 */
package com.application.zomato.red.screens.faq

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GoldFaqApi {
    @GET("/gw/faq-page")
    fun getFaqPage(@QueryMap params: Map<String, String>): Call<GoldFaqResponseContainer>
}
