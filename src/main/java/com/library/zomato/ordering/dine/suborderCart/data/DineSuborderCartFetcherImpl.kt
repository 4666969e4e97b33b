package com.library.zomato.ordering.dine.suborderCart.data

import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartRepository

/**
 * Thin adapter over the API service; failures from the suspend calls reach the caller unchanged.
 */
class DineSuborderCartFetcherImpl(private val service: DineApiService) : DineSuborderCartRepository {

    override suspend fun fetchSuborderCart(params: HashMap<String, String>): DineSuborderCartPageData =
        service.fetchSuborderCart(params)

    override suspend fun getTransactionStatus(params: HashMap<String, String>): DineCartPaymentStatusResponse =
        service.fetchPaymentStatus(params)

    /**
     * Params with a null value are left out of the request.
     */
    override suspend fun placeOrder(params: Map<String, String?>): DineSuborderCartPlaceOrderResponse {
        val body = HashMap<String, String>()
        params.forEach { (key, value) -> if (value != null) body[key] = value }
        return service.placeSuborder(body)
    }
}
