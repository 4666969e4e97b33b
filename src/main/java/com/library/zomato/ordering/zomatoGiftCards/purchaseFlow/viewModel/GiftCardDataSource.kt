/*
 * Declares the three suspending network calls of the gift card purchase flow: loading the cart,
 * checking payment status and placing an order. Each returns a nullable result, and
 * GiftCartRepository implements them against fixed endpoints.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatus
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderResponseData

interface GiftCardDataSource {
    /**
     * The request may be null, and the repository passes it on to the API unchanged.
     */
    suspend fun fetchCart(cartRequestData: GiftCartRequestData?): GiftCardCartApiData?

    suspend fun fetchPaymentStatus(data: GiftCartPaymentStatusRequest): GiftCartPaymentStatus?

    suspend fun placeOrder(data: GiftPlaceOrderRequestData?): GiftPlaceOrderResponseData?
}
