package com.zomato.ui.android.tracker

import com.application.zomato.helpers.FacebookHelper
import com.zomato.commons.common.AnalyticsEvent2

/**
 * Sends analytics events the way the app does (see ZomatoApp.dispatchEvent): every entry point
 * hands the event to the Facebook analytics helper.
 */
object ZAnalyticsUtil {

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent2) {
        FacebookHelper.sendToFacebook(event)
    }

    @JvmStatic
    fun track(event: AnalyticsEvent2) = trackEvent(event)

    @JvmStatic
    fun logEvent(event: AnalyticsEvent2) = trackEvent(event)

    @JvmStatic
    fun showAnalyticsEvent(event: AnalyticsEvent2) = trackEvent(event)
}
