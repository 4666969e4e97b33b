/*
 * Polls the repository for a transaction's status until it leaves pending or the server reports no
 * retries left. Each doWork copies the base query map and adds retry_count from the previous
 * response, so the stored map is not modified. shouldContinuePolling must run between polls to
 * refresh that count.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PaymentStatusPoller(
    val fetcher: DineCheckoutCartRepository,
    val map: HashMap<String, String>
) : LifecycleAwarePoller<DineCartPaymentStatusResponse?>() {

    /**
     * Null before the first response is checked, so the first request omits retry_count.
     */
    var retryCount: Int? = null

    override suspend fun doWork(): DineCartPaymentStatusResponse? {
        val newMap = HashMap<String, String>()
        newMap.putAll(map)
        retryCount?.let { newMap["retry_count"] = it.toString() }
        return fetcher.getTransactionStatus(newMap)
    }

    override fun nextIntervalDelayInMillis(intermediateResult: DineCartPaymentStatusResponse?): Long? {
        // Turns the response's delay seconds into milliseconds, e.g. 3 gives 3000; a null response
        // or delay gives 0.
        return TimeUnit.SECONDS.toMillis((intermediateResult as DineCartPaymentStatusResponse?)?.delay?.toLong()?: 0L)
    }

    // Keeps polling while the payment is pending and the server still allows retries
    override fun shouldContinuePolling(intermediateResult: DineCartPaymentStatusResponse?): Boolean {
        val singlePollData = intermediateResult as DineCartPaymentStatusResponse?
        retryCount = singlePollData?.retryCount
        return singlePollData?.status == "pending" && (singlePollData.retryCount?: 0) > 0
    }
}
