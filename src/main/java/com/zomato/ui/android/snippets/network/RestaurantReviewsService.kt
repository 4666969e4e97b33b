package com.zomato.ui.android.snippets.network

import com.zomato.ui.android.snippets.network.data.PostCommentResponse
import com.zomato.ui.android.snippets.network.data.ReviewsApiResponse
import com.zomato.zdatakit.userModals.BaseResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service for restaurant reviews. The review screens build it through CommonsKitHelper.
 */
interface RestaurantReviewsService {

    /**
     * One page of a restaurant's reviews (ReviewRepository asks for pages of 10 from an offset; its
     * ReviewLoadListener reads the body as a ReviewsApiResponse). The query names follow the review
     * calls in FeedApiService (start/count, version params as a map).
     */
    // path from the method's name (a guess)
    @GET("restaurantreviews.json")
    fun getRestaurantReviews(
        @Query("res_id") resId: Int,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @QueryMap params: Map<String, String>
    ): Call<ReviewsApiResponse>

    /**
     * Adds a comment to a review (ReviewService.postReviewComment). Form fields as in FeedApiService's
     * edit_review_comment.json call.
     */
    // path from the method's name (a guess)
    @FormUrlEncoded
    @POST("post_review_comment.json?")
    fun postReviewComment(
        @Field("review_id") reviewId: Int,
        @Field("comment") comment: String,
        @QueryMap params: Map<String, String>
    ): Call<PostCommentResponse>

    /** Deletes a comment of a review (ReviewService.deleteReviewComment). */
    // path from the method's name (a guess)
    @FormUrlEncoded
    @POST("delete_review_comment.json?")
    fun deleteReviewComment(
        @Field("review_id") reviewId: String,
        @Field("comment_id") commentId: String,
        @QueryMap params: Map<String, String>
    ): Call<BaseResponse.Container>
}
