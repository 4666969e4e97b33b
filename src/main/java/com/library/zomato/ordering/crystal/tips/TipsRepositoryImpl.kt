/*
 * Implements the tips repository over the network service, turning each parameter map into a
 * request body with the shared builder and returning the service's parsed response unchanged.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.ordering.crystal.network.TipsNetworkService
import com.library.zomato.ordering.crystal.network.data.TipsCartResponseWrapper
import com.library.zomato.ordering.crystal.network.data.TipsMakeOrderResponse
import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponseWrapper
import com.library.zomato.ordering.utils.ZUtil

class TipsRepositoryImpl(private val service: TipsNetworkService) : TipsRepository {
    override suspend fun fetchCart(params: HashMap<String, String?>): TipsCartResponseWrapper {
        // Errors from the service are not caught here and reach the calling coroutine.
        return service.getCart(ZUtil.getRequestBodyBuilder(params).build())
    }

    override suspend fun makeOrder(params: HashMap<String, String?>): TipsMakeOrderResponse {
        return service.makeOrder(ZUtil.getRequestBodyBuilder(params).build())
    }

    override suspend fun fetchPaymentStatus(params: HashMap<String, String?>): TipsPaymentStatusResponseWrapper {
        return service.getPaymentStatus(ZUtil.getRequestBodyBuilder(params).build())
    }
}
