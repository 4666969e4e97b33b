/*
 * Counts every frame, every janky frame and the summed UI time in nanoseconds for one window,
 * through a JankStats listener that starts tracking as soon as the object is built.
 */
package com.zomato.performance.monitoring

import android.view.Window
import androidx.metrics.performance.JankStats

class JankMonitor(
    window: Window,
    val onJankReportListener: OnJankReportListener
) {
    // collects frame counts and durations for the tracked window
    val frameMetrics: JankStats = JankStats.createAndTrack(window) { frameData ->
        frameCount++
        totalFrameTime += frameData.frameDurationUiNanos
        if (frameData.isJank) jankCount++
    }

    var jankCount = 0

    var frameCount = 0

    var totalFrameTime = 0L

    interface OnJankReportListener
}
