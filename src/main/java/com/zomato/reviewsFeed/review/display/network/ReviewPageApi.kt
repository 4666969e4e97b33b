package com.zomato.reviewsFeed.review.display.network

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit service of the restaurant review page.
 */
interface ReviewPageApi {

    /**
     * One page of a restaurant's reviews with the applied filters, tags and search keyword
     * (RestaurantTagsLoader.fetchReviews); the body is the page's ReviewApiResponseModel.
     */
    // path from the method's name (a guess)
    @FormUrlEncoded
    @POST("restaurant_reviews/{resID}")
    fun fetchReviews(
        @Path("resID") resId: Int,
        @FieldMap fields: Map<String, String>,
        @QueryMap params: Map<String, String>
    ): Call<ReviewApiResponseModel>
}
