/*
 * Retrofit endpoint for one page of a restaurant's category photos. The restaurant id fills the
 * path, and offset, limit, category and the common request params go in the query.
 */
package com.zomato.restaurantkit.newRestaurant.photos;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CategoryPhotosApi {
    @GET("restaurant/{resid}/categoryphotos")
    retrofit2.Call<CategoryPhotosResponse> getCategoryPhotos(
            @Path("resid") int resId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("category") String category,
            @QueryMap Map<String, String> params);
}
