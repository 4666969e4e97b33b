package com.application.zomato.red.nitro.goldRating.network

import com.application.zomato.red.unrated.GoldFeedbackDetails
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Gold feedback endpoints. Both paths come from the feedback config, so each feedback flow can use
 * its own endpoints.
 */
interface GoldFeedbackService {

    @GET
    fun getPageDetails(@Url path: String?, @QueryMap params: Map<String, String>?): Call<GoldFeedbackDetails.Container>

    /**
     * The feedback fields go in the request body, while queryMap entries are added to the URL.
     */
    @POST
    @FormUrlEncoded
    fun postFeedback(
        @Url path: String?,
        @FieldMap params: Map<String, String>,
        @QueryMap queryMap: Map<String, String>?
    ): Call<GoldFeedback.Container>
}
