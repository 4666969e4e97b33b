package com.zomato.chatsdk.chatcorekit.tracking

/**
 * Short form of [AnalyticsTracker.trackEvent] for events with up to three string vars.
 */
object ChatSdkTracker {
    fun track(eventName: String?, var1: String? = null, var2: String? = null, var3: String? = null, flags: Int = 0) =
        AnalyticsTracker.trackEvent(eventName, var1, var2, var3, flags)
}
