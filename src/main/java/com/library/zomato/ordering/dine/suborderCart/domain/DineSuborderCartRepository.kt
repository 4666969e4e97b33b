/*
 * Suspending data calls for the suborder cart: fetching the page, checking a transaction's payment
 * status and placing the order.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPlaceOrderResponse

interface DineSuborderCartRepository {

    suspend fun fetchSuborderCart(params: HashMap<String, String>): DineSuborderCartPageData

    suspend fun getTransactionStatus(params: HashMap<String, String>): DineCartPaymentStatusResponse

    /**
     * Unlike the other two calls, this one takes a read-only map whose values may be null.
     */
    suspend fun placeOrder(params: Map<String, String?>): DineSuborderCartPlaceOrderResponse
}
