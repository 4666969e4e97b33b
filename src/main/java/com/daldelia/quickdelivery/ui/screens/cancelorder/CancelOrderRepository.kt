/*
 * Builds the cancellation parameters and calls cancelOrder on PdpApiService through the inherited
 * apiService. The reason id is passed through as given, and cancellable is always sent as "false".
 * The Retrofit Response is returned as is, so the caller decides what success means.
 */
package com.daldelia.quickdelivery.ui.screens.cancelorder

import com.daldelia.quickdelivery.base.ApiRepository
import com.daldelia.quickdelivery.service.api.PdpApiService
import retrofit2.Response

class CancelOrderRepository : ApiRepository<PdpApiService>(
    PdpApiService::class.java, "QuickDelivery"
) {

    suspend fun cancelOrder(orderId: String?, reasonId: String): Response<Any> {
        val params = HashMap<String, String>()
        params["order_cancellation_reason_id"] = reasonId
        params["cancellable"] = "false"
        return apiService.cancelOrder(orderId, params)
    }
}
