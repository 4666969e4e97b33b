package com.application.zomato.zplv2.viewmodel

import com.application.zomato.zplv2.data.ZPLMatchAPIResponseWrapper
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The match page's polling call: posts the polling api's body to its url.
 */
interface ZPLMatchService {
    @POST
    suspend fun getZPLMatchVM(
        @Url url: String,
        @Body body: RequestBody?
    ): Response<ZPLMatchAPIResponseWrapper>?
}
