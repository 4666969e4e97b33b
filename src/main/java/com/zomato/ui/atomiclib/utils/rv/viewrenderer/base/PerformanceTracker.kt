package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import com.zomato.ui.atomiclib.init.AtomicLibGlobals

/**
 * Open timings keyed by the caller's key (an item's or a renderer's hashCode).
 */
object PerformanceTracker {

    @JvmField
    val states = HashMap<Int, PerformanceTrackerState>()

    /**
     * Removes the state for key and, when it was enabled, logs the prefix, the name and the time
     * taken in ms. An unknown key does nothing.
     */
    @JvmStatic
    fun finishTracking(key: Int, name: String) {
        val state = states.remove(key) ?: return
        if (!state.enabled) return
        val timeTaken = System.currentTimeMillis() - state.startTime
        AtomicLibGlobals.logMessage("${state.reportingPrefix}$name $timeTaken")
    }
}
