/*
 * Suspend Retrofit calls of the gift card cart screen: fetch the cart, place the order and poll
 * the payment status, each at the full URL passed through @Url. All three return nullable types,
 * so callers must handle a null body as well as a thrown error.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatus
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderResponseData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit interface of the gift card cart: cart, order placement and payment status, each at the
 * full URL the repository passes.
 */
interface PurchaseFlowApi {
    /**
     * getCart and placeOrder accept a null body; getPaymentStatus requires one.
     */
    @POST
    suspend fun getCart(@Url url: String, @Body body: GiftCartRequestData?): GiftCardCartApiData?

    @POST
    suspend fun placeOrder(@Url url: String, @Body body: GiftPlaceOrderRequestData?): GiftPlaceOrderResponseData?

    @POST
    suspend fun getPaymentStatus(@Url url: String, @Body body: GiftCartPaymentStatusRequest): GiftCartPaymentStatus?
}
