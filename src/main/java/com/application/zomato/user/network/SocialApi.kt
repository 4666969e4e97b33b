/*
 * Retrofit endpoints for social data. fetchLikeUsers pages through a post's likes from a start
 * index, and fetchFoodiesSuggestions asks for a number of follow suggestions in a city. Both calls
 * also add extra query parameters from queryMap.
 */
package com.application.zomato.user.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SocialApi {
    @GET("post/like/get_all")
    fun fetchLikeUsers(
        @Query("start") start: Int,
        @Query("post_id") postId: String,
        @QueryMap queryMap: Map<String, String>
    ): Call<LikeUsers>

    @GET("foodiewall/follow_suggestions/get")
    fun fetchFoodiesSuggestions(
        @Query("count") count: Int,
        @Query("city_id") cityId: String,
        @QueryMap queryMap: Map<String, String>
    ): Call<FoodiesSuggestions>
}
