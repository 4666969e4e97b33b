package com.calvizo.calvizoCommonsKit.utils

import android.os.SystemClock

object ClickUtils {

    private const val DEBOUNCE_INTERVAL_MS = 500L

    /**
     * Runs the block on a tap, ignoring taps that come within the debounce interval of the last one
     * that ran, so a double tap acts once.
     */
    @JvmStatic
    fun <T> debounce(block: (T) -> Unit): (T) -> Unit {
        var lastRun = 0L
        return { value ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastRun >= DEBOUNCE_INTERVAL_MS) {
                lastRun = now
                block(value)
            }
        }
    }
}
