/*
 * Polls transaction status through the repository. The latest retryCount from the server is
 * remembered and sent back as "retry_count" on the next request. Polling goes on only while the
 * status is "pending" and retryCount is above zero, waiting the response's delay, given in
 * seconds, between rounds.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.HashMap
import java.util.concurrent.TimeUnit

class DineCartPaymentStatusPoller(
    private val fetcher: DineSuborderCartRepository,
    private val params : HashMap<String, String>
) : LifecycleAwarePoller<DineCartPaymentStatusResponse?>() {

    private var retryCount: Int? = null

    override fun shouldContinuePolling(data: DineCartPaymentStatusResponse?): Boolean {
        // Stored before deciding, so the next doWork sends it; a null response resets it to null
        // and the parameter is left out.
        retryCount = data?.retryCount

        return data?.let {
            it.status == "pending" && (it.retryCount ?: 0) > 0
        } ?: false
    }

    override suspend fun doWork(): DineCartPaymentStatusResponse? {
        // Copies params so the base map is never changed between polls.
        val finalParams = hashMapOf<String, String>()
        finalParams.putAll(params)
        retryCount?.let {
            finalParams["retry_count"] = it.toString()
        }

        return fetcher.getTransactionStatus(finalParams)
    }

    /**
     * For example, a delay of 3 gives 3000 ms, and a missing delay gives 0, so the next poll
     * follows at once.
     */
    override fun nextIntervalDelayInMillis(data: DineCartPaymentStatusResponse?): Long =
        TimeUnit.SECONDS.toMillis(
            data?.delay?.toLong() ?: 0L
        )
}
