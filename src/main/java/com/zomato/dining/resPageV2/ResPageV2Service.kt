/*
 * Retrofit POST whose path is given per call and whose map is sent as the body.
 */
package com.zomato.dining.resPageV2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ResPageV2Service {

    @POST
    suspend fun postResPage(
        @Url url: String,
        @Body requestMap: HashMap<String, String>,
        @QueryMap queryParams: Map<String, String>
    ): Response<ResPageV2Response>

}
