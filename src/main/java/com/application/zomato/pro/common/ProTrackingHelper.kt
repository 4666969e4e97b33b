/*
 * Sends analytics for the Pro plan page and the activation code sheet. Each tracking method hands
 * its work to execute, which launches it on GlobalScope. The caller therefore returns at once, and
 * an exception from tracking is only logged. Nothing waits for these launches, so events are not
 * sent in a set order.
 */
package com.application.zomato.pro.common

import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ProTrackingHelper {

    // Runs the tracking block in the background; failures are only logged.
    fun execute(block: () -> Unit) {
        val exceptionHandler =
            CoroutineExceptionHandler { _, exception: Throwable ->
                ExceptionLogger.log(exception)
            }

        // GlobalScope is not bound to any screen, so the block keeps running after the caller is
        // gone.
        GlobalScope.launch(exceptionHandler) {
            block()
        }
    }

    fun trackActivationSheetButtonTap(
        trackingDataProvider: ClickTrackable?,
        code: String
    ) = execute {

        if (trackingDataProvider == null) {
            // Without a provider there is no tracking data, so no event is sent.
            return@execute
        }

        val trackingHelper = UIKitTrackingDispatcher


        trackingHelper.trackEvent(
            trackingDataProvider = trackingDataProvider,
            action = "tap",
            tags = hashMapOf("var6" to code))
    }


    /**
     * The deeplink parameters are flattened into one query string so the failed load carries the
     * request that caused it.
     */
    fun trackPageLoadFailure(initModel: ProHomePageInitModel) = execute {
        val eventRecord = EventRecord.builder()
        eventRecord.eventName = "ProPlanPageLoadFailed"
        eventRecord.value1 = ListUtils2.toQueryString(initModel.deeplinkParams)
        eventRecord.send()
    }


    fun trackPageLoadSuccess(
        trackingDataProvider: ProHomePageData?
    ) = execute {

        if (trackingDataProvider == null) {
            return@execute
        }

        val trackingHelper = UIKitTrackingDispatcher

        trackingHelper.trackEvent(
            trackingDataProvider = trackingDataProvider,
            action = "page_success",
        )
    }
}
