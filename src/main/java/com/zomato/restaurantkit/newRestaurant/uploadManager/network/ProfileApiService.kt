package com.zomato.restaurantkit.newRestaurant.uploadManager.network

import com.zomato.commons.network.models.Response
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Profile calls of the upload manager (UploadManager.profileService): the edit-profile screen posts
 * the changed fields as a form to the full url it builds, with the default headers.
 */
interface ProfileApiService {
    @FormUrlEncoded
    @POST
    fun updateUserInfo(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<Response>
}
