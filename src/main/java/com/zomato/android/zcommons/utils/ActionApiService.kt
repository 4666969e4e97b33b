package com.zomato.android.zcommons.utils

import com.google.gson.JsonElement
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * The calls that action items make on tap: a GET with the action's params, and a POST of a form
 * or of a JSON body whose response carries the follow-up actions.
 */
interface ActionApiService {

    @GET
    fun getWithParams(@Url url: String, @QueryMap params: @JvmSuppressWildcards Map<String, String>): Call<Any>

    @POST
    fun postForm(@Url url: String, @Body formData: FormBody): Call<JsonElement>

    @POST
    fun postJson(@Url url: String, @Body body: RequestBody): Call<JsonElement>
}
