/*
 * Retrofit interface that sends a GET to aerobar.json with query parameters supplied by the
 * caller, returning a Call for the caller to execute.
 */
package com.application.zomato.aerobar

import com.zomato.android.zcommons.aerobar.AerobarApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

internal interface AerobarApi {
    @GET("aerobar.json")
    fun fetchAerobar(@QueryMap params: Map<String, String>): Call<AerobarApiResponse>
}
