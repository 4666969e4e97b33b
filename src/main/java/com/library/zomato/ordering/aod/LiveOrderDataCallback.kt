/*
 * Handles the live-order status result for the AOD display. A failure is tracked and counted in
 * AODManager.retryCount, then either retried by alarm or ends the display. A success resets the
 * count and, on the main thread, shows the title and subtitle through
 * AODManager.flashViewsManager, then either ends the display or schedules the next refresh. Both
 * paths cancel AODManager.liveOrderJob, which leaves at most one update job running.
 */
package com.library.zomato.ordering.aod

import android.content.Context
import com.oplus.flashbacksdk.FlashViewsManager
import com.zomato.commons.network.ResourceCallback
import com.zomato.crystal.data.CrystalStatusData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveOrderDataCallback(
    private val context: Context,
    private val orderId: String,
) : ResourceCallback<Any?> {
    override fun onFailure(throwable: Throwable?) {
        AODManager.trackEvent(
            "AODApiStatus",
            "failed",
            orderId,
            throwable?.message,
            AODManager.retryCount.toString(),
        )
        // The event above reports the count before this increment. Failures one and two raise it
        // to 1 and 2 and retry; the third raises it to 3 and cancels with the final flag set to
        // true.
        AODManager.retryCount++
        // Retry twice, five minutes apart, before giving up
        if (AODManager.retryCount <= 2) {
            AODManager.cancelAod(context, "api_fail", false)
            AodAlarmScheduler.scheduleRefresh(context, 300000L)
        } else {
            AODManager.cancelAod(context, "api_fail", true)
        }
        AODManager.liveOrderJob?.cancel()
    }

    override fun onSuccess(returnedObject: Any?) {
        // The cast expects a CrystalStatusData result; any other type throws here.
        val data = returnedObject as CrystalStatusData
        AODManager.retryCount = 0
        AODManager.trackEvent("AODApiStatus", "success", orderId, data.status)
        AODManager.liveOrderJob?.cancel()
        AODManager.liveOrderJob = GlobalScope.launch(
            Dispatchers.Main + AODManager.exceptionHandler,
        ) {
            val aodData = data.aodData
            // Despite its name, this is true when the server's flag is false or missing, which
            // means keep refreshing; it is false only when the server asks to unsubscribe.
            val shouldUnsubscribe = !(aodData?.shouldUnsubscribe ?: false)
            AODManager.trackEvent(
                "AODDataParams",
                aodData?.title,
                aodData?.subtitle,
                aodData?.refreshTimeInterval?.toString(),
                shouldUnsubscribe.toString(),
            )
            if (!aodData?.title.isNullOrEmpty()) {
                // A new manager is built when none exists or the current one is being destroyed;
                // otherwise the existing one is updated in place.
                if (AODManager.flashViewsManager == null || AODManager.flashViewsManager?.destroyRequested == true) {
                    val configs = FlashViewsManager.ViewsConfig(context)
                    configs.priority = 2
                    configs.tag = "takeout"
                    configs.flags = 1
                    AodFlashViewsCallback(aodData).run {
                        val manager = configs.build(this)
                        AODManager.flashViewsManager = manager
                        manager.showViews()
                    }
                } else {
                    AODManager.flashViewsManager?.showShortText(aodData!!.title!!)
                    data.aodData?.subtitle?.let {
                        AODManager.flashViewsManager?.showLongText(it)
                    }
                    AODManager.flashViewsManager?.showViews()
                }
            } else {
                AODManager.cancelAod(context, "title_null", false)
            }
            if (!shouldUnsubscribe) {
                AODManager.cancelAod(context, "order_completed", true)
            } else if (aodData?.refreshTimeInterval != null) {
                // The interval is in seconds, so a value of 60 becomes a 60000 ms alarm.
                AodAlarmScheduler.scheduleRefresh(
                    context,
                    aodData.refreshTimeInterval!! * 1000,
                )
            }
        }
    }
}
