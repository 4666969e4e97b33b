/*
 * Retrofit declarations for two POST endpoints that both return RestaurantsContainer. Each call
 * also sends the entries of a caller-supplied map as extra query parameters next to its named
 * ones.
 */
package com.zomato.reviewsFeed.chooserestaurant

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RestaurantSuggestionsApi {
    @POST("reviewsuggestions.json")
    fun fetchReviewSuggestions(
        @Query("city_id") id: Int,
        @QueryMap metadata: Map<String, String>
    ): Call<RestaurantsContainer>

    /**
     * The search path uses this endpoint, with coordinates, a source tag, the query text, paging
     * by start and count, and a user_id string.
     */
    @POST("restaurant_suggestions_v2.json")
    fun fetchRestaurantSuggestions(
        @Query("city_id") cityId: Int,
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("source") source: String,
        @Query("q") query: String,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("user_id") userId: String,
        @QueryMap metadata: Map<String, String>
    ): Call<RestaurantsContainer>
}
