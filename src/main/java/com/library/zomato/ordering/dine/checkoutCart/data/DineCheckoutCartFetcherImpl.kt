/*
 * Implements the checkout cart repository by forwarding each call to the matching DineApiService
 * method with the same parameter map. The page fetch, the order creation and the payment status
 * lookup therefore share one service, and its nullable replies come back as they are.
 */
package com.library.zomato.ordering.dine.checkoutCart.data

import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.checkoutCart.domain.DineCheckoutCartRepository
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse

/**
 * Thin adapter over the API service; failures from the suspend calls reach the caller unchanged.
 */
class DineCheckoutCartFetcherImpl(private val apiService: DineApiService) : DineCheckoutCartRepository {

    override suspend fun fetchCheckoutCart(params: HashMap<String, String>): DineCheckoutCartPageData? =
        apiService.fetchCheckoutCart(params)

    /**
     * makeOrder maps to the service's makeCheckoutOrder, and getTransactionStatus maps to
     * fetchPaymentStatus.
     */
    override suspend fun makeOrder(params: HashMap<String, String>): DineCheckoutCartMakePaymentResponse? =
        apiService.makeCheckoutOrder(params)

    override suspend fun getTransactionStatus(params: HashMap<String, String>): DineCartPaymentStatusResponse? =
        apiService.fetchPaymentStatus(params)
}
