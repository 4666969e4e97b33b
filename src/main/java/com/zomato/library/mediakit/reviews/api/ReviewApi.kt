/*
 * Retrofit endpoints for review pages.
 */
package com.zomato.library.mediakit.reviews.api

import com.zomato.library.mediakit.reviews.api.model.PostRatingResponseData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ReviewApi {
    @GET
    fun fetchSectionByUrl(@Url pageUrl: String, @Query("query") pageQuery: String): Call<ReviewSectionItem?>

    /**
     * Sends res_id, rating and experience, and every entry of params is added as an extra query
     * parameter.
     */
    @GET("rating/landing_page")
    fun fetchRatingLandingPage(@Query("res_id") resId: Int, @Query("rating") rating: Int, @Query("experience") experience: String, @QueryMap params: Map<String, String>): Call<PostRatingResponseData>
}
