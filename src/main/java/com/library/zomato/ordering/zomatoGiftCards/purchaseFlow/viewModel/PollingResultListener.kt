/*
 * Receives the poller's success and error callbacks for order summary results and does nothing
 * with either, since both bodies are empty.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.zomato.commons.polling.LifecycleAwarePoller

class PollingResultListener : LifecycleAwarePoller.PollerListener<GiftCardOrderSummaryApiData?> {

    override fun onSuccess(data: GiftCardOrderSummaryApiData?) {

    }

    override fun onError(e: Exception?) {

    }
}
