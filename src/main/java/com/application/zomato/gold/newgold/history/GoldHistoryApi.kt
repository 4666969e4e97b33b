/*
 * Retrofit declarations for the two history endpoints: one POST fetches the tab list and the other
 * fetches a single tab's data, each with a request body and query parameters.
 */
package com.application.zomato.gold.newgold.history

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface GoldHistoryApi {
    @POST("generic_tabs")
    fun fetchTabs(
        @Body body: RequestBody,
        @QueryMap queryMap: Map<String, String>
    ): Call<GenericTabsResponse>


    @POST("generic_tab_data")
    fun fetchTabData(
        @Body body: RequestBody,
        @QueryMap queryMap: Map<String, String>
    ): Call<GenericTabResponse>
}
