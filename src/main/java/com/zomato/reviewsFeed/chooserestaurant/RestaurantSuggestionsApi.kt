package com.zomato.reviewsFeed.chooserestaurant

import retrofit2.Call
import retrofit2.http.o
import retrofit2.http.t
import retrofit2.http.u

interface RestaurantSuggestionsApi {
    @o("reviewsuggestions.json")
    fun fetchReviewSuggestions(
        @t("city_id") id: Int,
        @u metadata: Map<String, String>
    ): Call<RestaurantsContainer>

    /**
     * Paged search: start is the offset and count the page size; the view model always asks for
     * the first 20 results.
     */
    @o("restaurant_suggestions_v2.json")
    fun fetchRestaurantSuggestions(
        @t("city_id") cityId: Int,
        @t("lat") latitude: Double,
        @t("lon") longitude: Double,
        @t("source") source: String,
        @t("q") query: String,
        @t("start") start: Int,
        @t("count") count: Int,
        @t("user_id") userId: String,
        @u metadata: Map<String, String>
    ): Call<RestaurantsContainer>
}
