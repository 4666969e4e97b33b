/*
 * Suspending data source for the tips flow: fetching the cart, placing the tip order and checking
 * payment status, each taking a map of request parameters.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.ordering.crystal.network.data.TipsCartResponseWrapper
import com.library.zomato.ordering.crystal.network.data.TipsMakeOrderResponse
import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponseWrapper

interface TipsRepository {
    suspend fun fetchCart(params: HashMap<String, String?>): TipsCartResponseWrapper

    suspend fun makeOrder(params: HashMap<String, String?>): TipsMakeOrderResponse

    suspend fun fetchPaymentStatus(params: HashMap<String, String?>): TipsPaymentStatusResponseWrapper
}
