package com.application.zomato.upload

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.o
import retrofit2.http.t
import retrofit2.http.u

/**
 * Fetches one photo by id; the map's entries are sent alongside the three fixed query values, and
 * a null map adds nothing.
 */
interface PhotoDetailsApi {

    @o("photo.json/{photoId}")
    fun getPhotoDetails(
        @Path("photoId") photoId: String,
        @t("user_id") userId: Int,
        @t("detail") details: String,
        @t("city_id") cityId: Int,
        @u queryParams: Map<String, String>?
    ): Call<ZPhotoDetails>
}
