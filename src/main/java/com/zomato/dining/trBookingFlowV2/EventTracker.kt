/*
 * Sends a named analytics event to the tracking logger in one call, with its first and second
 * values always set empty.
 */
package com.zomato.dining.trBookingFlowV2

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingEvent

object EventTracker {
    fun trackEvent(eventName: String) {
        val builder = TrackingEvent.Builder()
        builder.eventName = eventName
        builder.firstValue = ""
        builder.secondValue = ""
        Jumbo.logEvent(builder.build())
    }
}
