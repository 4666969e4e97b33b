package com.zomato.restaurantkit.newRestaurant.photos;

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import retrofit2.http.f;
import retrofit2.http.s;
import retrofit2.http.t;

public interface PhotoDetailsApi {
    /**
     * The photo id fills the path as a string, while user and city ids go out as query values.
     */
    @f("photo.json/{photoId}")
    retrofit2.b<ZPhotoDetails> getPhotoDetails(
            @s("photoId") String photoId,
            @t("user_id") int userId,
            @t("detail") String detail,
            @t("city_id") int cityId
    );
}
