/*
 * Polls the payment status endpoint until the status stops being pending or the server's retry
 * count runs out. Each round builds a POST body from the given params, the init model's map, the
 * last retry count and poll interval, the cart id and the current location, then fetches on the IO
 * dispatcher. shouldContinuePolling writes the latest retry count and delay back into the shared
 * references, which the next round's body and the result callback then read.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.search.SearchLocationHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

class StatusPoller(
    private val params: HashMap<String, String>,
    private val paymentHelper: GenericCartPaymentHelperImpl,
    private val retryCount: Ref.ObjectRef<Int?>,
    private val pollInterval: Ref.ObjectRef<Int?>,
) : LifecycleAwarePoller<CartPaymentStatusInfo?>() {

    override suspend fun doWork(): CartPaymentStatusInfo? {
        val initialPostBody = HashMap<String, Any>().apply {
            putAll(params)
        }
        val fetcher = paymentHelper.repository.dataFetcher
        // The init model's entries are added after params, so on equal keys the init model's
        // values win.
        fetcher.initModel?.map?.let {
            initialPostBody.putAll(it as Map<String, Any>)
        }

        // Keys set from here down override any matching keys from params or the init model; they
        // are skipped while their values are null.
        retryCount.element?.let {
            initialPostBody["retry_count"] = it
        }
        pollInterval.element?.let {
            initialPostBody["poll_interval"] = it
        }
        paymentHelper.repository.cartId?.let {
            initialPostBody["cart_id"] = it
        }
        initialPostBody["location"] =  BaseGsonParser.getGson(
            CommonsConfigRegistry.getConfigTagValue(paymentHelper.kitTag)
        ).toJson(SearchLocationHelper.getLocationPostBody())
        // A null init model is caught only here, after the body is built, and throws instead of
        // fetching.
        val body = fetcher.initModel?.run {
            val bodyParams = HashMap<String, Any>()
            bodyParams.putAll(initialPostBody)
            bodyParams
        } ?: throw Exception("init model is null")
        return withContext(Dispatchers.IO) {
            fetcher.fetchPaymentStatus(body)
        }
    }

    override fun nextIntervalDelayInMillis(data: CartPaymentStatusInfo?): Long {
        val nextPollingDelay = data?.delay
        // The delay is in seconds: 3 becomes 3000 ms, and a missing delay polls again after 0 ms.
        return TimeUnit.SECONDS.toMillis(nextPollingDelay?.toLong() ?: 0)
    }

    override fun shouldContinuePolling(data: CartPaymentStatusInfo?): Boolean {
        // These are updated before the decision, so even the final response's values reach the
        // callback through the shared reference.
        retryCount.element = data?.retryCount
        pollInterval.element = data?.delay
        // Polling continues only while the status is pending and the reported retry count is above
        // 0; a null response stops it.
        return data?.status == "pending" && (data?.retryCount ?: 0) > 0
    }
}
