/*
 * Lets the host report exceptions and events from the analytics code, and fetch a Serializable
 * config through a suspend call.
 */
package com.daldelia.blinkitanalytics.base.init

import java.io.Serializable

interface AnalyticsExceptionLogger {
    fun logAndPrintException(throwable: Throwable?)
    /**
     * Log event
     */
    fun logEvent(eventName: String, launchedFrom: Map<String, Any?>?)

    suspend fun fetchConfig(): Serializable?
}
