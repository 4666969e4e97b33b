/*
 * Repeatedly asks the helper's fetcher for the payment status until the server reports that the
 * status is final or that no retries remain. Each result sets the delay before the next request
 * and the decision to continue. The shared retry reference carries the server's retry count from
 * shouldContinuePolling into the next doWork, and the owner reads it too.
 */
package com.application.zomato.zomatoPayV3.payment

import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class PaymentStatusPoller(private val params: HashMap<String, String>,
                          private val retryCount: Ref.ObjectRef<Int?>,
                          private val helper: ZomatoPayV2CartPaymentHelperImpl)
    : LifecycleAwarePoller<Any?>()
{
    override fun nextIntervalDelayInMillis(result: Any?): Long {
        // The server's delay is in seconds. For example, a delay of 3 gives 3000 ms, while a
        // non-status result or a missing delay gives 0.
        return TimeUnit.SECONDS.toMillis((result as? CartPaymentStatusInfo)?.delay?.toLong() ?: 0L)
    }

    override fun shouldContinuePolling(result: Any?): Boolean {
        // This is stored before the check so the next doWork can send it. A non-status result
        // resets it to null.
        retryCount.element = (result as? CartPaymentStatusInfo)?.retryCount
        // Polling continues only while the status is "pending" and retryCount is above zero. For
        // example, "pending" with a retry count of 0 stops polling.
        return ((result as? CartPaymentStatusInfo)?.status == "pending") && ((result as? CartPaymentStatusInfo)?.retryCount ?: 0) > 0
    }

    override suspend fun doWork(): Any? {
        val map = HashMap<String, String>()
        // Copies params so the retry key never changes the shared base map.
        map.putAll(params)
        retryCount.element?.let {
            map["retry_count"] = it.toString()
        }
        return helper.fetcher.requestPaymentData(map)
    }
}
