package com.zomato.restaurantkit.newRestaurant.photos;

import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface PhotoDetailsApi {
    /**
     * The photo id fills the path as a string, while user and city ids go out as query values.
     */
    @GET("photo.json/{photoId}")
    retrofit2.Call<ZPhotoDetails> getPhotoDetails(
            @Path("photoId") String photoId,
            @Query("user_id") int userId,
            @Query("detail") String detail,
            @Query("city_id") int cityId
    );

    /**
     * The same photo call with the kit's extra params (RestaurantKitSettings.extraParams) sent as
     * query values in place of the city id.
     */
    @GET("photo.json/{photoId}")
    retrofit2.Call<ZPhotoDetails> getPhotoDetails(
            @Path("photoId") String photoId,
            @Query("user_id") int userId,
            @Query("detail") String detail,
            @QueryMap Map<String, String> extraParams
    );
}
