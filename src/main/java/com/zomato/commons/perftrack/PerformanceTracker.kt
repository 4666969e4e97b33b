package com.zomato.commons.perftrack

import com.library.zomato.jumbo2.tables.EventRecord
import org.json.JSONObject

/**
 * Records performance milestones as tracking events.
 */
object PerformanceTracker {

    /**
     * Sends [eventName] with [properties] as JSON in var1.
     */
    @JvmStatic
    fun trackEvent(eventName: String, properties: Map<String, String>) {
        val recordBuilder = EventRecord.EventRecordBuilder()
        recordBuilder.eventName = eventName
        recordBuilder.var1 = JSONObject(properties).toString()
        recordBuilder.send()
    }
}
