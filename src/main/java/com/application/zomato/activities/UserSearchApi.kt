/*
 * Declares a Retrofit GET to usersearch.json that sends q, city_id and extra option pairs, giving
 * a UsersContainer call.
 */
package com.application.zomato.activities

import com.application.zomato.app.GsonParser
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

public interface UserSearchApi {
    @GET("usersearch.json?")
    public fun searchUsers(@Query("q") query: String?, @Query("city_id") cityId: Int?, @QueryMap options: Map<String, String>): Call<GsonParser.UsersContainer>
}
