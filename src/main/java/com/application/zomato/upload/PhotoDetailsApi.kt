package com.application.zomato.upload

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Fetches one photo by id; the map's entries are sent alongside the three fixed query values (the
 * client refuses a null map, so it takes none).
 */
interface PhotoDetailsApi {

    @POST("photo.json/{photoId}")
    fun getPhotoDetails(
        @Path("photoId") photoId: String,
        @Query("user_id") userId: Int,
        @Query("detail") details: String,
        @Query("city_id") cityId: Int,
        @QueryMap queryParams: Map<String, String>
    ): Call<ZPhotoDetails>
}
