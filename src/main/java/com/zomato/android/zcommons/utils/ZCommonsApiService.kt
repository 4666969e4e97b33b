/*
 * Retrofit endpoints that each take a full @Url, so the request goes to that address. POST bodies
 * are a FormBody, a map serialized by the converter, or a raw RequestBody. GET calls add a query
 * map. Every call returns Call<Any>, which leaves the response shape to the converter and the
 * caller.
 */
package com.zomato.android.zcommons.utils

import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ZCommonsApiService {

    @POST
    fun postFormBody(@Url url: String, @Body formData: FormBody): Call<Any>

    @POST
    fun postJsonBody(@Url url: String, @Body formData: HashMap<String, Any?>): Call<Any>

    @POST
    fun postRequestBody(@Url url: String, @Body formData: RequestBody): Call<Any>

    @GET
    fun getWithQuery(@Url url: String, @QueryMap formData: Map<String, String?>): Call<Any>

    @GET
    fun getRequest(@Url url: String, @QueryMap params: @JvmSuppressWildcards Map<String, String>): Call<Any>

    @POST
    fun postFormRequest(@Url url: String, @Body formData: FormBody): Call<Any>

    @POST
    fun postForm(@Url url: String, @Body formData: FormBody): Call<Any>

    @POST
    fun postJsonRequest(@Url url: String, @Body body: @JvmSuppressWildcards Map<String, Any?>): Call<Any>

    @POST
    fun postMap(@Url url: String, @Body body: @JvmSuppressWildcards Map<String, Any?>): Call<Any>

    @POST
    fun postApiCall(@Url url: String, @Body paramsMap: @JvmSuppressWildcards Map<String, Any?>): Call<Any>

    @POST
    fun callApi(@Url url: String, @Body body: @JvmSuppressWildcards Map<String, Any?>): Call<Any>

    @POST
    fun postBodyRequest(@Url url: String, @Body body: RequestBody): Call<Any>

    @POST
    fun postJson(@Url url: String, @Body body: RequestBody): Call<Any>
}
