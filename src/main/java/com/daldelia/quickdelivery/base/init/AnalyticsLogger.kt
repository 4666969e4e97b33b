package com.daldelia.quickdelivery.base.init

/**
 * A facade to manage application analytics.
 */
interface AnalyticsLogger {

    /**
     * Log an analytics event with [eventName] name.
     *
     * @param eventName The name of the event.
     */
    fun logAnalyticsEvent(eventName: String, properties: Map<String, *>?)
}
