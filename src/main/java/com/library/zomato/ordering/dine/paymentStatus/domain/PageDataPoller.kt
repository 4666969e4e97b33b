package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData
import com.zomato.commons.polling.LifecycleAwarePoller

/**
 * Polls the page while the response asks for it (pollDataConfig.pollRequired == 1). Each
 * intermediate page goes to the listener; the last one (polling no longer required) reaches the
 * PollerListener's onSuccess.
 */
class PageDataPoller(
    private val fetcher: PageDataFetcher,
    private val listener: Listener
) : LifecycleAwarePoller<DinePaymentStatusPageData?>() {

    interface Listener {
        /** Query params are read again for every poll, so a newly selected order is picked up. */
        fun buildQueryMap(): Map<String, String>

        fun handlePolledPageData(newPageData: DinePaymentStatusPageData?)
    }

    override suspend fun doWork(): DinePaymentStatusPageData? = fetcher.fetchPageData(listener.buildQueryMap())

    override fun shouldContinuePolling(result: DinePaymentStatusPageData?): Boolean {
        if (result?.pollDataConfig?.pollRequired != 1) return false
        listener.handlePolledPageData(result)
        return true
    }

    /** The delay is sent in seconds; 30 s when absent. */
    override fun nextIntervalDelayInMillis(result: DinePaymentStatusPageData?): Long? =
        (result?.pollDataConfig?.pollDelayInSeconds ?: DEFAULT_DELAY_SECONDS) * 1000L

    companion object {
        private const val DEFAULT_DELAY_SECONDS = 30L
    }
}
