package com.zomato.dining.search.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.r

class CenteredSmoothScroller(
    private val offset: Int,
    private val duration: Int?, context: Context
) : r(context) {
    override fun i(snapPreference: Int, view: View): Int {
        // Shifts whatever the superclass returns by offset pixels.
        return super.i(snapPreference, view) + offset
    }

    override fun l(dx: Int): Int {
        // dx is ignored, and without a duration 100 is returned.
        return duration ?: 100
    }

    // Snap to start
    override fun m(): Int {
        return -1
    }
}
