package com.zomato.restaurantkit.newRestaurant.photos;

import java.util.Map;

import retrofit2.http.f;
import retrofit2.http.s;
import retrofit2.http.t;
import retrofit2.http.u;

public interface CategoryPhotosApi {
    /**
     * The path segment and the offset, limit and category query values come from the arguments;
     * params adds any extra query pairs on top.
     */
    @f("restaurant/{resid}/categoryphotos")
    retrofit2.b<CategoryPhotosResponse> getCategoryPhotos(
            @s("resid") int resId,
            @t("offset") int offset,
            @t("limit") int limit,
            @t("category") String category,
            @u Map<String, String> params);
}
