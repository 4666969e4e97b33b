/*
 * Implements GiftCardDataSource by passing each call to PurchaseFlowApi with a fixed endpoint URL.
 * The three URLs are built once in the companion object from the base URL registered under the
 * "Zomato" tag. All repository instances therefore share them.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.PurchaseFlowApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardCartApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatus
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftPlaceOrderResponseData
import com.zomato.commons.network.NetworkConfigHolder

class GiftCartRepository(private val service: PurchaseFlowApi) : GiftCardDataSource {

    /**
     * A null request is passed through to the API unchanged.
     */
    override suspend fun fetchCart(cartRequestData: GiftCartRequestData?): GiftCardCartApiData? =
        service.getCart(cartUrl, cartRequestData)

    override suspend fun fetchPaymentStatus(data: GiftCartPaymentStatusRequest): GiftCartPaymentStatus? =
        service.getPaymentStatus(paymentStatusUrl, data)

    override suspend fun placeOrder(data: GiftPlaceOrderRequestData?): GiftPlaceOrderResponseData? =
        service.placeOrder(placeOrderUrl, data)

    companion object {
        // Assigned only in the init block below, which Kotlin requires for these uninitialised
        // vals.
        private val cartUrl: String

        private val placeOrderUrl: String

        private val paymentStatusUrl: String

        init {
            // The URLs are read once, when the companion object is first used, so the tag must
            // resolve by then, and later changes to the base URL are not picked up. Each path is
            // appended with no separator, so the base URL needs its own trailing slash.
            val baseUrl = NetworkConfigHolder.getUrlForTag("Zomato")
            cartUrl = baseUrl + "gw/gift-cards/order/cart"
            placeOrderUrl = baseUrl + "gw/gift-cards/order/place"
            paymentStatusUrl = baseUrl + "gw/gift-cards/order/payment-status"
        }
    }
}
