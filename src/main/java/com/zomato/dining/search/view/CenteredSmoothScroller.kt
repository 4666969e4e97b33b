/*
 * Smooth scroller for the search list that shifts the final scroll distance by a fixed offset and
 * uses one fixed scroll time. It snaps the target view to the start of the list.
 */
package com.zomato.dining.search.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class CenteredSmoothScroller(
    private val offset: Int,
    private val duration: Int?, context: Context
) : LinearSmoothScroller(context) {
    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        // The offset is added on top of the distance that would bring the view into view.
        return super.calculateDyToMakeVisible(view, snapPreference) + offset
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        // The same time is returned for every distance, with 100 ms used when no duration is
        // given.
        return duration ?: 100
    }

    // Snap to start
    override fun getVerticalSnapPreference(): Int {
        // This value is LinearSmoothScroller.SNAP_TO_START.
        return -1
    }
}
