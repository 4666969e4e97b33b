/*
 * Snaps a horizontal list so the child whose decorated start is nearest the padded start lines up
 * with it. findSnapView picks that child, calculateDistanceToFinalSnap measures its offset, and
 * createScroller builds a smooth scroller that uses that offset. Flings are capped by a
 * decelerating Scroller that attachToRecyclerView creates. verticalHelper is built with
 * createHorizontalHelper, lazily, by whichever of findSnapView or calculateDistanceToFinalSnap
 * runs first. Until then calculateScrollDistance returns zero distances.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/*
    An item snap helper with configurable smooth scroller
 */
class ItemSnapHelper : LinearSnapHelper() {
    private var context: Context? = null
    private var verticalHelper: OrientationHelper? = null
    private var scroller: Scroller? = null

    /**
     * Detaching with null clears context and scroller, after which createScroller returns null for
     * scroll-vector layout managers.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            context = recyclerView.context
            scroller = Scroller(recyclerView.context, DecelerateInterpolator())
        } else {
            scroller = null
            context = null
        }
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val result = IntArray(2)

        if (verticalHelper == null)
            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager)

        // result[1] stays 0, so snapping never moves vertically. For example, a target with
        // decorated start 120 and start padding 16 gives a dx of 104.
        result[0] = verticalHelper!!.getDecoratedStart(targetView) - verticalHelper!!.startAfterPadding

        return result
    }

    private var flingBound = 0

    // The fling is bounded horizontally by flingBound on either side
    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val out = IntArray(2)
        if (verticalHelper == null) return out
        // The bound is computed once from the first measured width: with a padded start of 16 and
        // a padded end of 1096 it is 540, and later size changes keep that value.
        if (flingBound == 0) {
            flingBound = (verticalHelper!!.endAfterPadding - verticalHelper!!.startAfterPadding) / 2
        }
        // Vertical limits of 0 to 0 keep finalY at 0. With a null scroller, after detaching, both
        // distances are 0.
        scroller?.fling(0, 0, velocityX, velocityY, -flingBound, flingBound, 0, 0)

        out[0] = scroller?.finalX ?: 0
        out[1] = scroller?.finalY ?: 0
        return out
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Layout managers that cannot supply scroll vectors get the default scroller.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return super.createScroller(layoutManager)
        }

        val context = context ?: return null
        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: RecyclerView.SmoothScroller.Action
            ) {
                val snapDistances = calculateDistanceToFinalSnap(layoutManager, targetView)
                val dx = snapDistances[0]
                val dy = snapDistances[1]
                // The time is clamped to between 1 and 100 ms, so a long snap is capped at 100 and
                // a zero distance still gets 1 ms.
                val time = calculateTimeForDeceleration(Math.abs(dx))
                action.update(dx, dy, Math.max(1, Math.min(100, time)), mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 500 ms per inch gives 1.25 ms per pixel on a 400 dpi screen, and this feeds the
                // deceleration time above.
                return 500f / displayMetrics.densityDpi
            }
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return findStartView(layoutManager, verticalHelper!!)
    }

    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        var closestChild: View? = null
        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        // Distance is measured from each child's decorated start to the padded start. On a tie the
        // earlier child wins, because the comparison is strict.
        val center = helper.startAfterPadding
        var absClosest = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter = helper.getDecoratedStart(child)
            val absDistance = abs(childCenter - center)
            // Keep the closest child found so far
            if (absDistance < absClosest) {
                absClosest = absDistance
                closestChild = child
            }
        }
        return closestChild
    }
}
