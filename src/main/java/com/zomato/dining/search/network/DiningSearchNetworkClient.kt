/*
 * Retrofit endpoint that POSTs a parameter map to a URL the caller supplies, and returns an
 * unexecuted Call for the dining search response.
 */
package com.zomato.dining.search.network

import com.zomato.commons.network.LogResponseBody
import com.zomato.commons.network.MethodMarker
import com.zomato.dining.search.data.DiningSearchAPIResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface DiningSearchNetworkClient {
    @POST
    @LogResponseBody
    @MethodMarker
    fun fetchSearchResults(
        @Url url: String,
        @Body params: HashMap<String, Any?>
    ): Call<DiningSearchAPIResponse>
}
