/*
 * Base click listener that runs onDebouncedClick only if the same view was not clicked within the
 * interval: 300 ms by default, or 100 ms if a non-positive value is passed.
 */
package com.zomato.ui.atomiclib.utils

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap
import kotlin.math.abs

abstract class DebouncedOnClickListener @JvmOverloads constructor(private var debounceIntervalMs: Long = DEFAULT_DELAY_MS) : View.OnClickListener {
    private var clickTimestamps: MutableMap<View, Long?>
    init {
        clickTimestamps = WeakHashMap()
        if (debounceIntervalMs <= 0) {
            this.debounceIntervalMs = DEFAULT_INTERVAL_MS
        }
    }

    override fun onClick(clickedView: View) {
        val previousClickTimestamp = clickTimestamps[clickedView]
        val currentTimestamp = SystemClock.uptimeMillis()
        // The timestamp is stored even for suppressed clicks, so at 300 ms, clicks at 0, 200 and
        // 400 fire only the first, since each gap is 200.
        clickTimestamps[clickedView] = currentTimestamp
        if (previousClickTimestamp == null || abs(currentTimestamp - previousClickTimestamp) > debounceIntervalMs) {
            onDebouncedClick(clickedView)
        }
    }

    abstract fun onDebouncedClick(clickedView: View)

    companion object {
        const val DEFAULT_INTERVAL_MS = 100L
        const val DEFAULT_DELAY_MS = 300L

    }
}
