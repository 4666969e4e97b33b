/*
 * Declares one Retrofit POST to a caller-supplied URL that sends a map as the body.
 */
package com.calvizo.calvizoCommonsKit.ui.interaction

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PostApiService {

    @POST
    fun postRequest(
        @Url url: String,
        @Body body: HashMap<String, Any?>
    ): Call<Any>
}
