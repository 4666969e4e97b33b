/*
 * Posts to guest_login.json with params as query values, returning the response type
 * AccessUuidCallback consumes.
 */
package com.library.zomato.ordering.common

import com.library.zomato.ordering.data.GsonGenericAccessUuidResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface GuestLoginApi {
    @POST("guest_login.json")
    fun fetchGuestLogin(@QueryMap params: Map<String, String>) : Call<GsonGenericAccessUuidResponse>
}
