/*
 * Polls the cart payment status until the server stops reporting a pending state. The two Ref
 * holders are state shared with whoever built the poller. shouldContinuePolling stores the latest
 * retryCount and delay into them, and the next doWork sends them back as retry_count and
 * poll_interval, so each request reflects the previous response.
 */
package com.application.zomato.genericcart

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.search.SearchLocationProvider
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.jvm.internal.Ref
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import java.util.concurrent.TimeUnit

class PaymentStatusPoller(
    val extraParams: HashMap<String, String>,
    val helper: GenericCartPaymentHelperImpl,
    val retryCount: Ref.ObjectRef<Int?>,
    val pollInterval: Ref.ObjectRef<Int?>
) : LifecycleAwarePoller<CartPaymentStatusInfo?>() {

    override fun nextIntervalDelayInMillis(success: CartPaymentStatusInfo?): Long {
        // The server delay is in seconds, so a delay of 3 gives 3000 ms; a missing delay or a null
        // response gives 0.
        return TimeUnit.SECONDS.toMillis((success?.delay ?: 0).toLong())
    }

    override fun shouldContinuePolling(success: CartPaymentStatusInfo?): Boolean {
        retryCount.element = success?.retryCount
        pollInterval.element = success?.delay
        // Keep polling only while the payment is pending and retries remain
        return success?.status == "pending" && (success?.retryCount ?: 0) > 0
    }

    override suspend fun doWork(): CartPaymentStatusInfo? {
        val urlParams = hashMapOf<String, Any?>()

        urlParams.putAll(extraParams)

        // Init model map entries are added after extraParams, so on a shared key the init model's
        // value wins.
        helper.repository.fetcher.cartInitModel?.map?.let {
            urlParams.putAll(it as Map<String, Any?>)
        }

        retryCount.element?.let { urlParams["retry_count"] = it }
        pollInterval.element?.let { urlParams["poll_interval"] = it }
        helper.repository.cartId?.let {
            urlParams["cart_id"] = it
        }

        urlParams["location"] = CommonsKitHelper.toJson(SearchLocationProvider.getLocation())

        helper.repository.fetcher.cartInitModel ?: throw Exception("init model is null")

        return helper.repository.fetcher.fetchPaymentStatus(urlParams)
    }
}
