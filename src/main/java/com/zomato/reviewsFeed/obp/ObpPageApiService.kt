package com.zomato.reviewsFeed.obp

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit interface for restaurant menus: a GET on restaurant_v2/{resID}/menus, with resID in the
 * path and every queryMap entry sent as a query parameter.
 */
interface ObpPageApiService{

    @GET("restaurant_v2/{resID}/menus")
    fun getRestaurantMenus(@Path("resID")resID: Int, @QueryMap queryMap: MutableMap<String, String>): Call<NewRestaurant>
}
