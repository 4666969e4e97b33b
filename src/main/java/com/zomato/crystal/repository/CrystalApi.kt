/*
 * Retrofit service for the order-tracking endpoints; each method returns an unexecuted Call that
 * the caller enqueues or cancels. Every endpoint except pollMqtt also takes a map of extra query
 * parameters, which CrystalFetcherV2Impl fills from NetworkUtils.getVersionMap for several calls.
 * Form-encoded methods send their @Field values as the request body, while getCrystalActions and
 * getMaskedNumber take a prebuilt FormBody.
 */
package com.zomato.crystal.repository

import com.zomato.crystal.data.CrystalActionResponseWrapper
import com.zomato.crystal.data.CrystalFallbackResponse
import com.zomato.crystal.data.CrystalResponseWrapperV2
import com.zomato.crystal.data.CrystalStatusData
import com.zomato.crystal.data.InstructionCommonResponse
import com.zomato.crystal.data.MaskedNumberApiResponse
import com.zomato.crystal.data.OtofClaimResponse
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CrystalApi {

    @GET("order/crystal/status")
    fun getCrystalStatus(@QueryMap params: HashMap<String, Any>?): Call<CrystalStatusData.Container>

    @POST("order/crystal/actions")
    fun getCrystalActions(@Body postBody: FormBody, @QueryMap params: Map<String, String>): Call<CrystalActionResponseWrapper>

    /**
     * The status form field carries the String value, while the Int fetchOfferData is sent
     * separately as a status query parameter, so the request has both.
     */
    @FormUrlEncoded
    @POST("order/mark_order_delivered.json")
    fun markOrderDelivered(
        @Query("tab_id") tabID: String,
        @Field("status") status: String,
        @Query("status") fetchOfferData: Int,
        @QueryMap params: Map<String, String>
    ): Call<Any>

    @FormUrlEncoded
    @POST("order/add_delivery_instructions.json")
    fun addDeliveryInstructions(
        @Field("tab_id") orderId: String,
        @Field("instructions") instructions: String,
        @QueryMap params: Map<String, String>
    ): Call<InstructionCommonResponse>

    @FormUrlEncoded
    @POST("order/add_cooking_instructions.json")
    fun addCookingInstructions(
        @Field("tab_id") orderId: String,
        @Field("instructions") instructions: String,
        @QueryMap params: Map<String, String>
    ): Call<InstructionCommonResponse>

    @POST("get_masked_number.json")
    fun getMaskedNumber(@QueryMap requestParams: Map<String, String>, @Body originalBody: FormBody): Call<MaskedNumberApiResponse>

    @FormUrlEncoded
    @POST("red/purchase_widget_handler")
    fun purchaseWidgetHandler(
        @Field("order_id") orderId: String,
        @Field("action_type") actionType: String,
        @QueryMap params: Map<String, String>
    ): Call<Any>

    /**
     * There is no version map here, and Retrofit leaves out the source query parameter when it is
     * null.
     */
    @POST("order/mqtt_polling")
    fun pollMqtt(
        @Query("tab_id") tabID: String,
        @Query("status") status: String,
        @Query("source") source: String?,
        @Query("has_explorer_ended") hasExplorerEnded: String
    ): Call<CrystalFallbackResponse>

    @FormUrlEncoded
    @POST
    fun fetchCrystalData(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>,
        @FieldMap body: HashMap<String, Any>
    ): Call<CrystalResponseWrapperV2>

    /**
     * tab_id travels in the form body here, whereas markOrderDelivered sends it as a query
     * parameter.
     */
    @POST("order/otof_claim")
    @FormUrlEncoded
    fun otofClaim(
        @Field("tab_id") tabId: String,
        @Field("method") method: String,
        @QueryMap params: Map<String, String>
    ): Call<OtofClaimResponse.Container>
}
