/*
 * Polls the summary of one gift card order through the view model's repository, sending the last
 * retry count the server returned. The caller-owned retryCount holder is written by
 * shouldContinuePolling and read by the next doWork, carrying state between rounds, and a success
 * status pushes the data into orderSummaryLD.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MutableLiveData

import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.PollingData
import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

class OrderSummaryPoller(val viewModel: PurchaseGiftVMImpl,val orderId :String, val retryCount : Ref.ObjectRef<Int?>) : LifecycleAwarePoller<GiftCardOrderSummaryApiData?>() {

    override suspend fun doWork(): GiftCardOrderSummaryApiData? {
        return viewModel.repository.fetchOrderSummary(orderId, retryCount.element, viewModel.sourceId)
    }

    override fun nextIntervalDelayInMillis(data: GiftCardOrderSummaryApiData?): Long? {
        // The server interval is in seconds, so 5 becomes 5000 ms, and null data or a missing
        // interval gives 0.
        return TimeUnit.SECONDS.toMillis((data?.pollingData?.interval?.toLong()?.takeIf { data != null && data.pollingData != null } ?: 0))
    }

    // Publishes the summary once the order succeeds; keeps polling while retries remain.
    override fun shouldContinuePolling(data: GiftCardOrderSummaryApiData?): Boolean {
        // This is written even when null, so a response without pollingData clears the count sent
        // on the next request.
        retryCount.element = (data?.pollingData?.retryCount)
        if((data?.status)=="success"){
            viewModel.orderSummaryLD.value = Resource.success(data)
    }
        // Polling goes on only while the server reports retries left: 2 continues, 0 or null
        // stops, whatever the status.
        if(data?.pollingData != null && (data.pollingData?.retryCount ?: 0) > 0)
            return true
        return false
    }

}
