package com.zomato.chatsdk.chatcorekit.tracking

/**
 * Thin wrapper over [AnalyticsTracker] for events logged from session handling.
 */
object AnalyticsHelper {
    fun logEvent(eventName: String?, params: Map<String, Any?>?) = AnalyticsTracker.logEvent(eventName, params)

    fun trackEvent(eventName: String?, var1: String?) = AnalyticsTracker.trackEvent(eventName, var1)
}
