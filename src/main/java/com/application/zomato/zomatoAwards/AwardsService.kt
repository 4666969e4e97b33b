/*
 * Retrofit API that posts faq_id as a form-encoded field to awards/faqs and returns the FAQ
 * container.
 */
package com.application.zomato.zomatoAwards

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AwardsService {
    @FormUrlEncoded
    @POST("awards/faqs")
    fun fetchFaq(@Field("faq_id") faq_id: String?): Call<GoldFaqResponseContainer>
}
