/*
 * Declares the GET user_mobile/hide_tour call sent when the profile tour ends.
 */
package com.application.zomato.user.tours

import java.io.Serializable
import retrofit2.Call
import retrofit2.http.GET

interface UserProfileTourApi {

    @GET("user_mobile/hide_tour")
    fun hideTour(): Call<Serializable>

}
