/*
 * Retrofit endpoints for cover photos: a GET that returns the list, and a form-encoded POST that
 * marks one photo as set by sending its id in the ucp_id field.
 */
package com.application.zomato.user.cover.model

import com.application.zomato.user.cover.model.data.CoverPhotoSetResponse
import com.application.zomato.user.cover.model.data.CoverPhotosResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface CoverPhotosService {

    @GET("user_cover_photo/get")
    fun getCoverPhotos(): Call<CoverPhotosResponse>

    @FormUrlEncoded
    @POST("user_cover_photo/set")
    fun setCoverPhoto(@Field("ucp_id") photoId: String): Call<CoverPhotoSetResponse>
}
