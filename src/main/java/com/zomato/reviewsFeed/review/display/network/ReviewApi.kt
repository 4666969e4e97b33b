package com.zomato.reviewsFeed.review.display.network

import com.zomato.reviewsFeed.review.display.model.SearchResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service of the review search.
 */
interface ReviewApi {

    /** Review tags matching [query] for a restaurant's review search (ReviewSearchRepository.getTags). */
    // path from the method's name (a guess)
    @GET("review_tags/search")
    fun getTags(
        @Query("res_id") resId: Int,
        @Query("query") query: String,
        @Query("page") page: Int,
        @QueryMap params: Map<String, String>
    ): Call<SearchResponse>
}
