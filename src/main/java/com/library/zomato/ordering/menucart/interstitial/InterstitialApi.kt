/*
 * Declares a Retrofit suspend endpoint that posts a form body to a full URL given by the caller
 * and returns the wrapped interstitial response.
 */
package com.library.zomato.ordering.menucart.interstitial

import com.library.zomato.ordering.data.InterstitialItemResponse
import okhttp3.FormBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface InterstitialApi {
    @POST
    suspend fun postInterstitialContent(@Url url: String, @Body request: FormBody): Response<InterstitialItemResponse>
}
