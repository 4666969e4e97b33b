/*
 * Declares a single Retrofit GET call whose full address is supplied per call through @Url.
 */
package com.zomato.library.paymentskit.interfaces

import com.zomato.library.paymentskit.models.PaymentTokenResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface PaymentTokenApi {

    @GET
    fun fetchPaymentToken(@Url url: String): Call<PaymentTokenResponse>
}
