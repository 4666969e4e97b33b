/*
 * Retrofit interface for the feed endpoints. Each method is a suspend call returning a raw
 * Response, which matches the block that safeApiCall expects, so callers check success there.
 * Paged reads take a start offset, with START_OFFSET as the first page. Most calls also take a map
 * whose entries are added as extra query parameters. Writes are form-encoded POSTs.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.zomato.ui.android.snippets.network.data.PostCommentResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FeedApiService {
    /**
     * The caller must encode the whole action list into the single actions string, and the reply
     * is parsed into FeedPostActionResponse.
     */
    @FormUrlEncoded
    @POST("post/actions")
    suspend fun postActions(@Field("actions") actions: String): Response<FeedPostActionResponse>

    //page count parameter
    @GET("foodiewall/get")
    suspend fun getFoodiewall(
        @Query("start") start: Int,
        @QueryMap params: HashMap<String, String>
    ): Response<FeedAPIResponse>

    //page count parameter
    @GET("foodiewall/follow_suggestions/get")
    suspend fun getFollowSuggestions(
        @Query("start") start: Int,
        @Query("city_id") cityId: String
    ): Response<FeedAPIResponse>

    //page count parameter and post id as query param
    @GET("feedpost/like/get_all")
    suspend fun getPostLikes(
        @Query("start") start: Int,
        @Query("post_id") postId: String
    ): Response<FeedAPIResponse>

    /**
     * Retrofit skips a form field whose value is null, so a null clientId leaves client_id out of
     * the body. The reply parses into PostCommentResponse, not FeedAPIResponse.
     */
    @FormUrlEncoded
    @POST("edit_review_comment.json?")
    suspend fun editReviewComment(@Field("client_id") clientId: String?,
                    @Field("review_id") reviewId: String,
                    @Field("comment_id") commentId: String,
                    @Field("comment") commentText: String,
                    @QueryMap map: Map<String, String>): Response<PostCommentResponse>

    /**
     * Retrofit encodes reviewId into the path, and a null action leaves the action query parameter
     * out.
     */
    @GET("reviews.json/get/{review_id}")
    suspend fun getReview(
        @Path("review_id") reviewId: String,
        @Query("action") action: String?,
        @QueryMap map: Map<String, String>
    ): Response<FeedAPIResponse>

    /**
     * userId fills the path segment, while browser_id, user_id and type are optional query
     * parameters that Retrofit drops when null.
     */
    @GET("userdetails.json/{userId}")
    suspend fun getUserDetails(
        @Path("userId") userId: String,
        @Query("start") start: Int,
        @Query("browser_id") browser_id: Int?,
        @Query("user_id") user_id: String?,
        @Query("type") type: String?,
        @QueryMap params: HashMap<String, String>
    ): Response<FeedAPIResponse>

    //post id as query param
    @GET("post/info")
    suspend fun getPostInfo(
        @Query("post_id") postId: String,
        @QueryMap params: HashMap<String, String>
    ): Response<FeedAPIResponse>

    //review id and start as query params
    @GET("reviewcomments.json")
    suspend fun getReviewComments(
        @Query("review_id") reviewId: String,
        @Query("start") start: Int,
        @QueryMap map: Map<String, String>
    ): Response<FeedAPIResponse>

    /**
     * This is the first-page value for the start parameter of the paged calls above.
     */
    companion object {
        const val START_OFFSET = 0
    }
}
