package com.zomato.library.mediakit.photos.network

import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PhotoAlbumApi {
    /**
     * One page of a restaurant's photos in a category: count photos from offset.
     */
    @GET("restaurant/{resid}/categoryphotos")
    fun getCategoryPhotos(
        @Path("resid") resId: Int,
        @Query("category") category: String?,
        @Query("limit") count: Int,
        @Query("offset") offset: Int,
        @QueryMap params: Map<String, String>
    ): Call<CategoryPhotoResponse>
}
