/*
 * Polls the payment status of an order through the CartApi service, retrying while the server
 * reports a positive retryCount. Each response's retryCount is stored and sent back on the next
 * request, and the wait before that request is the response's pollInterval. The stored count is
 * cleared when polling starts, so the first request sends none.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.menucart.CartApi
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.TimeUnit

class OrderStatusPoller(
    private val orderID: String,
    private val secondaryId: String?,
    private val tertiaryId: String? = null
) : LifecycleAwarePoller<GetOrderStatusPayment?>() {

    companion object {
        private val logger: CartApi = CommonsKitHelper.createService(CartApi::class.java)
    }

    private var retryCount: Int? = null

    /**
     * A missing payload or retryCount counts as 0, which stops polling.
     */
    override fun shouldContinuePolling(payload: GetOrderStatusPayment?): Boolean {
        return (payload?.retryCount ?: 0) > 0
    }

    override fun onPollerStarted() {
        retryCount = null
    }

    override fun onPollerReStarted(payload: GetOrderStatusPayment?) {
        super.onPollerReStarted(payload)
        payload?.pollInterval
        payload?.retryCount
    }

    /**
     * pollInterval is in seconds. For example, 5 gives 5000 ms, and null gives 0.
     */
    override fun nextIntervalDelayInMillis(payload: GetOrderStatusPayment?): Long {
        return TimeUnit.MILLISECONDS.convert(
            payload?.pollInterval?.toLong() ?: 0,
            TimeUnit.SECONDS
        )
    }

    override suspend fun doWork(): GetOrderStatusPayment? {
        val response = logger.getPaymentStatus(
            orderID,
            retryCount?.toString(),
            secondaryId,
            tertiaryId
        )
        val responseData = response?.response
        retryCount = responseData?.retryCount
        return responseData
    }
}
