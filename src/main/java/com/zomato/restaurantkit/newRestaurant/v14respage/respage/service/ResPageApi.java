/*
 * Retrofit definitions of the restaurant page's GET requests for one post, the restaurant info and
 * its ads. Each call also takes extra query pairs through a QueryMap.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.service;

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAds;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ViewRestaurant;
import com.zomato.zdatakit.restaurantModals.ZMerchantPostHeavy;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ResPageApi {
    /**
     * ResPagePostRepository.refresh calls this with the default params plus image_width and
     * image_height.
     */
    @GET("restaurant_post")
    Call<ZMerchantPostHeavy> fetchRestaurantPost(@Query("res_id") int resId, @Query("post_id") String postId, @Query("post_type") String postType, @QueryMap Map<String, String> params);

    /**
     * resId fills the {resID} path segment, and each other argument becomes its own query
     * parameter.
     */
    @GET("restaurant/{resID}/info")
    Call<ViewRestaurant> fetchRestaurantInfo(@Path("resID") int resId, @Query("user_id") int userId, @Query("from_search") int fromSearch, @Query("search_click_position") int searchClickPosition, @Query("ads_tracking_source") String adsTrackingSource, @Query("request_type") String requestType, @Query("is_ad") int isAd, @Query("more_info") String moreInfo, @Query("banner_id") int bannerId, @Query("slot_id") int slotId, @QueryMap Map<String, String> params);

    @GET("restaurant_v2/{resID}/ads")
    Call<RestaurantAds> fetchRestaurantAds(@Path("resID") int resId, @QueryMap Map<String, String> params);
}
