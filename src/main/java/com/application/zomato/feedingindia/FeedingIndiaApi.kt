/*
 * Declares the Retrofit suspend endpoints for the donation cart: fetch the cart, place an order
 * and get its status; each takes a prebuilt request body, so callers serialize their own
 * parameters.
 */
package com.application.zomato.feedingindia

import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentStatusResponseWrapper
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPlaceOrderResponse
import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaResponseContainer

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface FeedingIndiaApi {

    /**
     * Paths are relative to the Retrofit base URL, and a failed call surfaces as an exception
     * thrown from the suspending function.
     */
    @POST("feedingindia/get_cart")
    suspend fun getCart(@Body requestBody: RequestBody): FeedingIndiaResponseContainer

    @POST("feedingindia/make_order")
    suspend fun makeOrder(@Body requestBody: RequestBody): FeedingIndiaCartPlaceOrderResponse

    @POST("feedingindia/get_order_status")
    suspend fun getOrderStatus(@Body requestBody: RequestBody): FeedingIndiaCartPaymentStatusResponseWrapper
}
