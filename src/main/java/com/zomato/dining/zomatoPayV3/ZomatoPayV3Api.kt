/*
 * Retrofit service for four cashless endpoints. Each call is a suspending POST whose RequestBody
 * the caller builds, and the client's converter maps each reply to the declared response type. An
 * HTTP error status comes back as an exception thrown from the suspend call.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayPlaceOrderResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3PaymentStatusResponseWrapper
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ZomatoPayV3Api {

    @POST("cashless/payment_confirmation_dialog")
    suspend fun fetchPaymentConfirmation(@Body body: RequestBody): ZomatoPayPaymentConfirmationResponse


    /**
     * Only this endpoint also takes a query map, and each of its entries is sent as a URL query
     * parameter alongside the body.
     */
    @POST("cashless/restaurant")
    suspend fun fetchCartPage(
        @Body body: RequestBody,
        @QueryMap queryMap: Map<String, String>
    ): ZomatoPayV3CartPageResponse

    @POST("cashless/make_payment")
    suspend fun makePayment(@Body body: RequestBody): ZomatoPayPlaceOrderResponse

    @POST("cashless/transaction_status")
    suspend fun fetchPaymentStatus(@Body body: RequestBody): ZomatoPayV3PaymentStatusResponseWrapper
}
