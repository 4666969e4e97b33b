package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData
import com.zomato.commons.polling.LifecycleAwarePoller

/**
 * Hands the final polled page to the view model; a failed poll keeps the page on show.
 */
class PollCallback(private val impl: DinePaymentStatusViewModelImpl) :
    LifecycleAwarePoller.PollerListener<DinePaymentStatusPageData?> {
    override fun onSuccess(rawData: DinePaymentStatusPageData?) {
        impl.handlePolledPageData(rawData)
    }

    override fun onError(error: Exception?) {
    }
}
