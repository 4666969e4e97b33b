package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.base.payments.models.GenericPaymentHashRequestBody
import com.daldelia.quickdelivery.ui.base.payments.models.GenericPaymentHashResponse
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashRequestBody
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaymentApiService {
    /**
     * Token and config for initialising the payments client.
     */
    @GET("v1/payments/init_sdk")
    suspend fun fetchInitSdk(): InitSdkResponse?

    /**
     * The same call for callers that block on it (token refresh).
     */
    @GET("v1/payments/init_sdk")
    fun initSdk(): Call<InitSdkResponse>

    /**
     * The payment hash that the payments client needs to start the transaction of the cart.
     */
    @POST("v1/payments/hash")
    suspend fun fetchPaymentHash(@Body body: PaymentHashRequestBody): PaymentHashResponse

    /**
     * The payment hash of a generic payment (an entity other than a cart, e.g. a tip), with the
     * order it creates.
     */
    @POST("v1/payments/generic_hash")
    suspend fun genericPaymentHash(@Body body: GenericPaymentHashRequestBody): GenericPaymentHashResponse
}
