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
    fun postJsonBody(@Url url: String, @Body formData: HashMap<String, Any>): Call<Any>

    @POST
    fun postRequestBody(@Url url: String, @Body formData: RequestBody): Call<Any>

    @GET
    fun getWithQuery(@Url url: String, @QueryMap formData: Map<String, String?>): Call<Any>
}
