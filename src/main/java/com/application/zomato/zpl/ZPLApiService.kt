/*
 * Retrofit endpoint that POSTs page parameters to a full URL given per call and returns the parsed
 * ZPLApiData.
 */
package com.application.zomato.zpl

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

import java.util.HashMap

interface ZPLApiService {

    @POST
    fun fetchZplData(
        @Url url: String,
        @Body params: HashMap<String, Any?>,
        @QueryMap headers: Map<String, String>
    ): retrofit2.Call<ZPLApiData?>
}
