/*
 * Declares the three suspend network calls the cart flow relies on: loading the cart, placing an
 * order and checking payment status. Each takes a string map of request fields and must run inside
 * a coroutine.
 */
package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaResponseContainer
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPaymentStatusResponseWrapper
import com.application.zomato.feedingindia.cartPage.domain.payment.FeedingIndiaCartPlaceOrderResponse
import java.util.HashMap

interface FeedingIndiaCartRepository {
    suspend fun fetchCart(changeMap: HashMap<String, String>): FeedingIndiaResponseContainer

    suspend fun placeOrder(changeMap: HashMap<String, String>): FeedingIndiaCartPlaceOrderResponse

    suspend fun fetchPaymentStatus(changeMap: HashMap<String, String>): FeedingIndiaCartPaymentStatusResponseWrapper
}
