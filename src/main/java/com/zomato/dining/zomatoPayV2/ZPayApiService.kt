package com.zomato.dining.zomatoPayV2

import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Dining pay status page; the page's url comes from its init model, so no path is fixed here.
 */
interface ZPayApiService {

    /**
     * The params go as the request body.
     */
    @POST
    suspend fun fetchPaymentStatusWithBody(
        @Url url: String,
        @Body body: HashMap<String, String>
    ): ZPayDiningStatusPageData?

    /**
     * The params go as query parameters, with the app language under "lang".
     */
    @GET
    suspend fun fetchPaymentStatus(
        @Url url: String,
        @QueryMap params: HashMap<String, String>,
        @Query("lang") currentLanguage: String
    ): ZPayDiningStatusPageData?
}
