/*
 * Polls the tips payment status through the helper's repository, waiting the server-given delay
 * between attempts. A counter shared by reference carries each response's retry count into the
 * next request, and polling goes on only while the status stays pending with retries left.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponse
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class TipsPaymentStatusPoller(hashMap: HashMap<String, String>, private val retryCount: Ref.ObjectRef<Int?>, private val helper: TipsCartPaymentHelperImpl) :
    LifecycleAwarePoller<TipsPaymentStatusResponse?>() {
    private val requestParams: HashMap<String, String> = hashMap

    override suspend fun doWork(): TipsPaymentStatusResponse? {

        val newParams = HashMap<String, String?>().apply {
            putAll(requestParams)
            // On the first attempt the counter is still empty, so no retry_count key is sent.
            retryCount.element?.let {
                put("retry_count", it.toString())
            }
        }

        return helper.fetcher.fetchPaymentStatus(newParams).response
    }

    override fun nextIntervalDelayInMillis(data: TipsPaymentStatusResponse?): Long {
        // The delay is in seconds: a delay of 3 gives 3000 ms, and a missing response or delay
        // gives 0.
        return TimeUnit.SECONDS.toMillis(data?.delay?.toLong() ?: 0)
    }

    override fun shouldContinuePolling(data: TipsPaymentStatusResponse?): Boolean {
        retryCount.element = data?.retryCount
        return data?.status == "pending" && (data.retryCount ?: 0) > 0
    }
}
