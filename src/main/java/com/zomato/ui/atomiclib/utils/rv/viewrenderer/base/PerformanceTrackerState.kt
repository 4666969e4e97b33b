package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * One timing in progress: [startTime] is set when it starts, and [reportingPrefix] leads the
 * logged line when it finishes.
 */
class PerformanceTrackerState(val enabled: Boolean, val reportingPrefix: String) {
    var startTime: Long = 0L
}
