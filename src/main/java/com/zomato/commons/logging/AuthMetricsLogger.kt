package com.zomato.commons.logging

import com.library.zomato.jumbo2.tables.AuthMetrics

/**
 * Starts auth metrics events with the device and token state filled in.
 */
object AuthMetricsLogger {

    @JvmStatic
    fun newBuilder(): AuthMetrics.Builder = AuthMetricsFactory.createAuthMetrics()
}
