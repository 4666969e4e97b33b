/*
 * Retrofit interface for the game calls. Each call takes a full URL, such as those built in
 * HCGameEndpoints, and returns the raw match-details response.
 */
package com.zomato.gamification.handcricket.gameplay

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.Response

interface HCGameService {

    @GET
    suspend fun fetchMatchDetails(@Url url: String): Response<HCGamePlayMatchDetailsData>

    @POST
    suspend fun updateMatchDetails(@Url url: String, @Body body: HashMap<String, String>): Response<HCGamePlayMatchDetailsData>

}
