/*
 * Smooth scroller that aligns the target to the start and sets its speed from screen density,
 * slower than the library's default per-inch timing.
 */
package com.zomato.reviewsFeed.feedback.helpers

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class FeedbackLayoutSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    companion object {
        const val MILLI_SECONDS_PER_INCH = 90f
    }

    // Snap preference: -1 aligns the target with the start of the list
    override fun getVerticalSnapPreference(): Int {
        return -1
    }

    override fun calculateSpeedPerPixel(metrics: DisplayMetrics?): Float {
        // Milliseconds per pixel, for example 90 / 480 dpi = 0.1875; a missing density divides by
        // 1.
        return MILLI_SECONDS_PER_INCH / (metrics?.densityDpi?.toFloat() ?: 1f)
    }
}
