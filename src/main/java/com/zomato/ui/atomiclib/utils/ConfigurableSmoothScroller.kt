/*
 * A LinearSmoothScroller whose speed comes from an optional milliseconds-per-inch value. For
 * horizontal scrolling it aligns the target with the start and shifts the horizontal distance by a
 * spacing dimension.
 */
package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class ConfigurableSmoothScroller(
    private val millisecondsPerInch: Float?,
    context: Context
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // A null value falls back to 50, so on a 400 dpi screen this gives 0.125 ms per pixel.
        return (millisecondsPerInch ?: 50f) / displayMetrics.densityDpi
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateDxToMakeVisible(view: View?, snapPreference: Int): Int {
        // Adding a margin of sushi_spacing_micro
        return super.calculateDxToMakeVisible(view, snapPreference) + AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
    }
}
