/*
 * Retrofit declarations for the photo likes and comments endpoints. Each call takes paging as
 * start and count query parameters plus a map of extra query parameters, and returns an unexecuted
 * Call that the caller must enqueue or execute.
 */
package com.application.zomato.gallery

import com.application.zomato.data.ThanksLikesCollection
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LikesApi {

    @GET("get_photo_likes.json?")
    fun getPhotoLikes(
        @Query("photo_id") photo_id: String?,
        @Query("browser_id") browser_id: Int,
        @Query("start") offset: Int,
        @Query("count") limit: Int,
        @QueryMap options: Map<String, String>
    ): Call<ThanksLikesCollection>

    /**
     * Same path and query as getPhotoLikes, but sent as a POST with a non-null photo_id.
     */
    @POST("get_photo_likes.json?")
    fun postPhotoLikes(
        @Query("photo_id") photo_id: String,
        @Query("browser_id") browser_id: Int,
        @Query("start") offset: Int,
        @Query("count") limit: Int,
        @QueryMap options: Map<String, String>
    ): Call<ThanksLikesCollection>

    @POST("photocomments.json?")
    fun getPhotoComments(
        @Query("photo_id") photo_id: String,
        @Query("start") offset: Int,
        @Query("count") limit: Int,
        @QueryMap options: Map<String, String>
    ): Call<ZPhotoDetails>
}
