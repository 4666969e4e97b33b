/*
 * Declares the Retrofit endpoints for the pay flow: cart fetch, payment, transaction status and
 * the payment confirmation dialog. Each is a suspending POST that takes a prebuilt RequestBody,
 * and only the cart fetch also adds a query map. Paths are relative to the Retrofit base URL.
 */
package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayPlaceOrderResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3PaymentStatusResponseWrapper
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Every return type is nullable, so callers must handle a null response body.
 */
interface ZomatoPayV3Service {
    @POST("cashless/restaurant")
    suspend fun fetchRestaurantCart(
        @Body body: RequestBody,
        @QueryMap queryParams: Map<String, String>
    ): ZomatoPayV3CartPageResponse?

    @POST("cashless/make_payment")
    suspend fun makePayment(@Body body: RequestBody): ZomatoPayPlaceOrderResponse?

    @POST("cashless/transaction_status")
    suspend fun fetchTransactionStatus(@Body body: RequestBody): ZomatoPayV3PaymentStatusResponseWrapper?

    @POST("cashless/payment_confirmation_dialog")
    suspend fun fetchPaymentConfirmation(@Body body: RequestBody): ZomatoPayPaymentConfirmationResponse?
}
