/*
 * Retrofit call that GETs start.json, sending each map entry as a query parameter.
 */
package com.application.zomato.appblocker

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface AppStartApi {

    @GET("start.json")
    fun fetchAppStart(@QueryMap params: Map<String, String>): Call<AppStartResponse>
}
