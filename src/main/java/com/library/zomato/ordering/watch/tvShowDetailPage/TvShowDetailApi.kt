/*
 * Retrofit endpoint that GETs watch/binge with the given query map and yields
 * TvShowDetailPageData.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TvShowDetailApi {
    @GET("watch/binge")
    fun fetchBingePage(@QueryMap queryParams: HashMap<String, String>): Call<TvShowDetailPageData>
}
