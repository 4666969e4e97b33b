package com.application.zomato.user.profile.network

import com.zomato.restaurantkit.newRestaurant.data.user.User
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The signed-in user's info (gw/user/info) and a user's full details (userdetails.json).
 */
interface UserNetworkService {

    @GET("gw/user/info")
    fun fetchUserInfo(@QueryMap params: Map<String, String>): Call<User>

    @GET("gw/user/info")
    fun fetchUser(@QueryMap params: Map<String, String>): Call<User>

    /** userId is the profile fetched, browserId the signed-in user looking at it. */
    @GET("userdetails.json/{user_id}")
    fun fetchUserQuery(
        @Path("user_id") userId: Int,
        @Query("browser_id") browserId: Int,
        @QueryMap params: Map<String, String>
    ): Call<User>

    @GET
    suspend fun fetchUserInfoSuspend(@Url url: String): Response<User>

    @GET("userdetails.json/{user_id}")
    suspend fun fetchUserSuspend(@Path("user_id") userId: Int, @QueryMap params: Map<String, String>): Response<User>

    companion object {
        /** The info fetch adds no query parameters of its own. */
        val userInfoParams: Map<String, String> = emptyMap()
    }
}
