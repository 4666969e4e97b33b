/*
 * A linear RecyclerView layout that shrinks each child as its center moves away from the list's
 * horizontal center, so the centered item stays at full size. Scales are recomputed after every
 * layout pass and every horizontal scroll, using decorated child bounds.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    zoomValue: Float?,
    private val pivotEnabled: Boolean = false
) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * The default of 1.08 gives 0.08, so a centered child keeps scale 1 and a child half the width
     * or more away drops to 0.92.
     */
    private val zoomFactor = (zoomValue ?: 1.08f) - 1
    private val baseScale = 1f

    private fun applyCenterZoom() {
        val centerX = width / 2f
        val effectiveWidth = centerX * baseScale
        for (i in 0 until childCount) {
            val child = getChildAt(i) as View
            val childCenterX =
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distance = abs(centerX - childCenterX)
            val clampedDistance = min(effectiveWidth, distance)
            // Example with width 1000: the center is 500, and a child centered at 250 gets 1 -
            // 0.08*250/500 = 0.96.
            val scale = 1 - zoomFactor * clampedDistance / effectiveWidth
            // A width of 0 makes this 0/0, so the scale falls back to 1.
            val finalScale = if (scale.isNaN()) 1f else scale
            child.scaleY = finalScale
            child.scaleX = finalScale
            if (pivotEnabled) {
                // Pivoting at the bottom center keeps shrunken items aligned along their bottom
                // edge.
                child.pivotY = child.height.toFloat()
                child.pivotX = child.width.toFloat() / 2
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int =
        if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            applyCenterZoom()
            scrolled
        } else {
            0
        }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        applyCenterZoom()
    }
}
