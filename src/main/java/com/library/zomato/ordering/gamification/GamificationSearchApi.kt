/*
 * Retrofit interface that posts a raw request body and parses the reply as a SearchAPIResponse.
 */
package com.library.zomato.ordering.gamification

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface GamificationSearchApi {
    @POST
    fun postSearch(
        @Url url: String,
        @Body body: RequestBody
    ) : Call<SearchAPIResponse>
}
