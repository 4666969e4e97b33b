/*
 * Retrofit endpoint that POSTs form-encoded postback params to a URL chosen by the caller and adds
 * the map's entries to that URL as query parameters.
 */
package com.library.zomato.ordering.leaderboard.repo

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LeaderBoardService {
    /**
     * FormUrlEncoded is required for the Field parameter, and Retrofit leaves a null
     * postbackParams out of the body.
     */
    @FormUrlEncoded
    @POST
    fun fetchLeaderBoard(
        @Url actionUrl: String,
        @Field("postback_params") postbackParams: String?,
        @QueryMap queryMap: Map<String, String>
    ): Call<LeaderBoardAPIResponse>
}
