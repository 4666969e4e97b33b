/*
 * Declares the Retrofit endpoints for reading user details and the unread notification count.
 * getUserDetails, getUserDetailsForBrowser and fetchUserDetails all call userdetails.json with the
 * id as a path segment. They differ only in an extra browser_id query and in returning a Call or a
 * suspend Response. The @Url variants take a full address instead.
 */
package com.application.zomato.user.profile.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.notifications.receivers.pushreceiver.UnreadNotificationCountResponse
import com.zomato.restaurantkit.newRestaurant.data.user.User
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface UserApi {

    @GET("get_unread_notification_count.json")
    fun getUnreadNotificationCount(@QueryMap params: Map<String, String>): Call<UnreadNotificationCountResponse>

    @GET
    suspend fun fetchUserByUrl(@Url url: String): Response<User>

    @GET("userdetails.json/{user_id}")
    fun getUserDetails(@Path("user_id") userId: Int, @QueryMap params: Map<String, String>): Call<User>

    @GET
    fun getUserByUrl(@Url url: String): Call<User>

    @GET("userdetails.json/{user_id}")
    fun getUserDetailsForBrowser(
            @Path("user_id") userId: Int,
            @Query("browser_id") browserId: Int,
            @QueryMap params: Map<String, String>): Call<User>

    @GET("userdetails.json/{user_id}")
    suspend fun fetchUserDetails(
            @Path("user_id") userId: Int,
            @QueryMap params: Map<String, String>): Response<User>

    companion object {
        // Built once when the companion loads, so a later change to the API host is not reflected.
        val userInfoUrl = CommonsKitHelper.getApiHost() + "gw/user/info?source=edit_profile"
    }
}
