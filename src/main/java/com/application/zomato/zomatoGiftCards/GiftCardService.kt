/*
 * Retrofit API that sends a POST with no fields to a full URL given at call time.
 */
package com.application.zomato.zomatoGiftCards

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Url

interface GiftCardService {
    @POST
    fun fetchFaq(@Url url:String): Call<GoldFaqResponseContainer>
}
