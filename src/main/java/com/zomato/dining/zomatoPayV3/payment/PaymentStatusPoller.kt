/*
 * Polls the payment result through the helper's fetcher and decides, from each response, whether
 * to poll again and after how long. The retry count passes through the shared Ref:
 * shouldContinuePolling stores the server's value there, and the next doWork sends it back as
 * "retry_count". Polling goes on only while the status stays "pending" and the count stays above
 * zero.
 */
package com.zomato.dining.zomatoPayV3.payment

import com.application.zomato.zomatoPayV3.payment.ZomatoPayV2CartPaymentHelperImpl
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class PaymentStatusPoller(
    private val extraParams: HashMap<String, String>,
    private val retryCountRef: Ref.ObjectRef<Int?>,
    private val paymentHelper: ZomatoPayV2CartPaymentHelperImpl,
) : LifecycleAwarePoller<Any?>() {
    override suspend fun doWork(): Any? {
        // A new map on each call keeps retry_count from being written into the shared extraParams.
        val params = HashMap<String, String>()
        params.putAll(extraParams)
        // On the first poll the Ref is still null, so retry_count is left out of the request.
        retryCountRef.element?.let {
            params["retry_count"] = it.toString()
        }
        return paymentHelper.fetcher.requestPaymentResult(params)
    }

    override fun nextIntervalDelayInMillis(response: Any?): Long? {
        // poll_interval is read as seconds; for example, 3 becomes 3000 ms, and a missing value
        // gives 0.
        return TimeUnit.SECONDS.toMillis(
            (response as CartPaymentStatusInfo?)?.delay?.toLong() ?: 0
        )
    }

    override fun shouldContinuePolling(response: Any?): Boolean {
        val statusInfo = response as CartPaymentStatusInfo?
        retryCountRef.element = statusInfo?.retryCount
        // For example, "pending" with retryCount 2 polls again, while "pending" with 0 or null, or
        // any other status, stops polling.
        return statusInfo?.status == "pending" &&
                (statusInfo.retryCount ?: 0) > 0
    }
}
