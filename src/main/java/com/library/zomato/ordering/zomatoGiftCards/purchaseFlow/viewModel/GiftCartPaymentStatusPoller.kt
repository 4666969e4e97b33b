/*
 * Polls the gift card payment status for one order, waiting the server's delay between calls. A
 * retry count is shared through a ref, so each request sends the count from the last response.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusRequest
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartPaymentStatusResponse
import com.zomato.commons.polling.LifecycleAwarePoller
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class GiftCartPaymentStatusPoller(
        private val orderId: String?, private val paymentHelper: GiftCartPaymentHelperImpl, val retryCountRef: Ref.ObjectRef<Int?>) : LifecycleAwarePoller<GiftCartPaymentStatusResponse?>() {

    /**
     * Sends the previous retry count and the stored order's source. A missing result yields null.
     */
    override suspend fun doWork(): GiftCartPaymentStatusResponse? {
        return paymentHelper.paymentApi.fetchPaymentStatus(
                GiftCartPaymentStatusRequest(orderId, "GIFT_CARD", retryCountRef.element, "", "", paymentHelper.placeOrderRequestData?.source))?.response
    }

    /**
     * The delay is in seconds: 3 gives 3,000 ms, and a missing value gives 0.
     */
    override fun nextIntervalDelayInMillis(output: GiftCartPaymentStatusResponse?): Long {
        return TimeUnit.SECONDS.toMillis((output as GiftCartPaymentStatusResponse?)?.getDelay()?.toLong() ?: 0)
    }

    /**
     * The ref is overwritten even when the output is null.
     */
    override fun shouldContinuePolling(output: GiftCartPaymentStatusResponse?): Boolean {
        (output as GiftCartPaymentStatusResponse?)?.getRetryCount().let {
            retryCountRef.element = it
        }
        // Polling continues only while the status is pending and the retry count, with null taken
        // as 0, is above zero.
        return (output as GiftCartPaymentStatusResponse?)?.getStatus() == "pending" && (output as GiftCartPaymentStatusResponse?)?.getRetryCount() ?: 0 > 0
    }
}
