package com.application.zomato.red.network

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * FAQ endpoints; the path comes from the FAQ page's init model, so each FAQ page can use its own
 * endpoint.
 */
interface RedService {

    /**
     * City and tag go in the request body.
     */
    @POST
    @FormUrlEncoded
    fun postFaqData(@Url faqUrl: String, @FieldMap params: Map<String, String>): Call<GoldFaqResponseContainer?>

    /**
     * City and tag go in the query, together with the user id.
     */
    @GET
    fun getFaqData(
        @Url faqUrl: String,
        @Query("city_id") cityId: String?,
        @Query("tag_id") faqId: String?,
        @Query("user_id") userId: String?
    ): Call<GoldFaqResponseContainer?>
}
