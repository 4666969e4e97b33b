/*
 * Retrofit interface whose single call POSTs a form-encoded body to a full endpoint URL given at
 * call time, with the map's entries appended as query parameters.
 */
package com.library.zomato.ordering.dynamicApiCall

import java.util.HashMap

import okhttp3.FormBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

// API Service for dynamic Api url.
interface DynamicApiService {
    @POST
    fun fetchFormData(
        @Url endPoint: String,
        @Body bodyMap: FormBody,
        @QueryMap queryMap: HashMap<String, String>
    ): Call<DynamicApiDataResponse>
}
