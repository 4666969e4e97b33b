/*
 * Listens to an order-status poller and reports the time from orderSentTime to each result. A
 * SUCCESS status logs a success event, removes the saved O2 cart and stops the repo's poller.
 * FAILED logs a failure and stops it, and any other status leaves polling running. Errors also log
 * a failure and stop polling.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.commons.polling.LifecycleAwarePoller

class OrderStatusPollCallback(private val orderSentTime: Long, private val orderId: String, private val homeRepo: HomeRepo, private val orderViewId: Int?) : LifecycleAwarePoller.PollerListener<GetOrderStatusPayment?> {
    override fun onSuccess(response: GetOrderStatusPayment?) {
        val totalTime = System.currentTimeMillis() - orderSentTime
        if(response?.status == GetOrderStatusPayment.CurrentStatus.SUCCESS.value()){
            HomePageTracker.trackEvent("OrderStatusAppSuccess",orderId,totalTime.toString())
            // With the multi-cart aero bar on, only the cart for orderViewId is removed, and
            // nothing is removed when it is null. Otherwise the single saved O2 cart is cleared.
            when(AeroBarManager.getInstance().isMultiCartAeroBarEnabled){
                true -> orderViewId?.let {
                    ZUtilKT.removeSavedCartForRes(it, SavedCartIdentifier.O2_CART)
                }
                else -> ZUtilKT.removeSavedCart(SavedCartIdentifier.O2_CART)
            }
            homeRepo.orderStatusPoller?.explicitStop()
        } else if(response?.status == GetOrderStatusPayment.CurrentStatus.FAILED.value()) {
            HomePageTracker.trackOrderStatusFailure(totalTime, orderId, response?.message ?: "", response?.code?.toString() ?: "")
            homeRepo.orderStatusPoller?.explicitStop()
        }

    }

    override fun onError(e: Exception?) {
        val totalTime = System.currentTimeMillis() - orderSentTime
        HomePageTracker.trackOrderStatusFailure(totalTime,orderId, e?.message ?: "", "")
        homeRepo.orderStatusPoller?.explicitStop()
    }
}
