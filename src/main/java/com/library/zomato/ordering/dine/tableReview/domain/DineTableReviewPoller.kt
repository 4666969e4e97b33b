/*
 * Polls the table review page at a fixed interval. Each round fetches page data with the
 * communicator's query params and hands the result, even a null one, to the communicator. It then
 * asks to keep going, so this class itself never ends polling.
 */
package com.library.zomato.ordering.dine.tableReview.domain

import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.zomato.commons.polling.LifecycleAwarePoller

class DineTableReviewPoller(
    private val intervalMillis: Long,
    private val fetcher: DineTableReviewFetcher,
    private val communicator: PollCommunicator
) : LifecycleAwarePoller<DineTableReviewPageData?>() {

    interface PollCommunicator {
        fun onPageDataReceived(pageData: DineTableReviewPageData?)
        val queryParams: Map<String, String>
    }

    /**
     * queryParams is read again on every round, so a change to it applies to the next fetch.
     */
    override suspend fun doWork(): DineTableReviewPageData? = fetcher.getPageData(communicator.queryParams)
    override fun nextIntervalDelayInMillis(t: DineTableReviewPageData?): Long? = intervalMillis
    override fun shouldContinuePolling(t: DineTableReviewPageData?): Boolean {
        communicator.onPageDataReceived(t)
        return true
    }
}
