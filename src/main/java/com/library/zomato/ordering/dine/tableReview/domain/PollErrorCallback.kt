/*
 * Restarts table review polling after any poll error by clearing the view model's poller and
 * calling restartPolling. Successful results are ignored here because the poller delivers page
 * data to its communicator.
 */
package com.library.zomato.ordering.dine.tableReview.domain

import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.zomato.commons.polling.LifecycleAwarePoller

class PollErrorCallback(private val viewModel: DineTableReviewViewModelImpl) :
    LifecycleAwarePoller.PollerListener<DineTableReviewPageData?> {
    override fun onSuccess(result: DineTableReviewPageData?) {
        // Nothing to do on success
    }

    override fun onError(e: Exception?) {
        viewModel.poller = null
        viewModel.restartPolling()
    }
}
