package com.library.zomato.ordering.gifting

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The gifting page is fetched with the gift contextual params sent as one JSON string field.
 */
interface GiftingApi {

    @POST("gifting/page")
    @FormUrlEncoded
    fun fetchPage(@Field("app_contextual_params") appContextualParams: String?): Call<GiftingPageFetchResponse>
}
