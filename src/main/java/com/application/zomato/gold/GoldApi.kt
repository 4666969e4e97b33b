/*
 * Declares the Gold cart endpoints as paths relative to the Retrofit base URL. calculateCart,
 * purchaseInit and getPurchaseStatus send form-encoded fields and return a Call that the caller
 * must execute or enqueue. fetchVoucherInfo is a suspend call that sends a prebuilt RequestBody as
 * it is.
 */
package com.application.zomato.gold

import com.application.zomato.gold.newgold.cart.models.GoldCartDataContainer
import com.application.zomato.gold.newgold.cart.models.GoldPaymentStatusResponse
import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.application.zomato.gold.newgold.cart.models.GoldVoucherInfo
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface GoldApi {
    /**
     * The app_type value goes in the query string, while the params map is sent as form fields.
     */
    @FormUrlEncoded
    @POST("red/calculate_cart")
    fun calculateCart(@Query("app_type") fragType: String,
                      @FieldMap params: Map<String, String>, ): Call<GoldCartDataContainer>

    @FormUrlEncoded
    @POST("red/purchase_init")
    fun purchaseInit(@FieldMap params: Map<String, String>,): Call<GoldPlaceOrderResponse>

    @FormUrlEncoded
    @POST("red/purchase_getstatus")
    fun getPurchaseStatus(@Field("order_id") order_id: String,
                          @Field("status") status: String,
                          @Field("message") message: String?): Call<GoldPaymentStatusResponse>


    @POST("red/voucher_info")
    suspend fun fetchVoucherInfo(@Body payload: RequestBody):GoldVoucherInfo
}
