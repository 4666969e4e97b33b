/*
 * Turns a string parameter map into a form-encoded request body for each of four service calls:
 * cart fetch, payment placement, transaction status and payment confirmation. Each call builds a
 * fresh body from the map it receives. Only the cart fetch also sends the version map.
 */
package com.application.zomato.zomatoPayV3.network

import com.application.zomato.zomatoPayV3.ZomatoPayV3Service
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.loginkit.common.NetworkUtils
import java.util.HashMap

class ZomatoPayV3FetcherImpl(private val service: ZomatoPayV3Service) : CartFetcher {

    override suspend fun fetchCart(map: HashMap<String, String>) = service.fetchRestaurantCart(
        ZUtil.getFormBodyBuilder(map).build(), NetworkUtils.getVersionMap())

    override suspend fun requestPaymentResult(map: HashMap<String, String>) = service.makePayment(ZUtil.getFormBodyBuilder(map).build())
    override suspend fun requestPaymentData(map: HashMap<String, String>) : Any? {
        val response = service.fetchTransactionStatus(ZUtil.getFormBodyBuilder(map).build())
        // Unwraps the status response so the caller receives only the inner payload, or null when
        // the service returns nothing.
        return response?.response

    }
    override suspend fun fetchPaymentConfirmationData(map: HashMap<String, String>) = service.fetchPaymentConfirmation(
            ZUtil.getFormBodyBuilder(map).build())
}
