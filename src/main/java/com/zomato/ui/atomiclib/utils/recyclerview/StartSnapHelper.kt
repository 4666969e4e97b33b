package com.zomato.ui.atomiclib.utils.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class StartSnapHelper : LinearSnapHelper() {

    private var horizontalHelper: OrientationHelper? = null
    private var verticalHelper: OrientationHelper? = null

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Only delegates. The annotation declares the IllegalStateException for Java callers.
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val outs = IntArray(2)
        // outs[0] is filled from the vertical-side helper only when the layout scrolls horizontally, and is 0
        // otherwise.
        if (layoutManager.canScrollHorizontally()) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            outs[0] = verticalHelper!!.getDecoratedStart(targetView) - verticalHelper!!.startAfterPadding
        } else {
            outs[0] = 0
        }

        // outs[1] is filled from the other helper only when the layout scrolls vertically, and is 0 otherwise.
        if (layoutManager.canScrollVertically()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }
            outs[1] = horizontalHelper!!.getDecoratedStart(targetView) - horizontalHelper!!.startAfterPadding
        } else {
            outs[1] = 0
        }
        return outs
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Layout managers other than LinearLayoutManager fall back to the base snap logic.
        return when {
            layoutManager is LinearLayoutManager -> {
                when {
                    layoutManager.canScrollHorizontally() -> {
                        if (verticalHelper == null) {
                            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                        }
                        findStartView(layoutManager, verticalHelper!!)
                    }
                    else -> {
                        if (horizontalHelper == null) {
                            horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager)
                        }
                        findStartView(layoutManager, horizontalHelper!!)
                    }
                }
            }
            else -> super.findSnapView(layoutManager)
        }
    }

    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.findFirstVisibleItemPosition()
            val isLastItem =
                (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
            // No snap when there is no first position, or when the last adapter item is already
            // shown.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = layoutManager.findViewByPosition(firstChild)
            // The comparison uses integer division: with a measurement of 101 the threshold is 50.
            // The decorated end must also be positive.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                // Child is taking more than half of the view. Snap to it
                child
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1) {
                // Snap to the next child if we are not at the end.
                layoutManager.findViewByPosition(firstChild + 1)
            } else {
                // the last item is already reached
                null
            }
        } else {
            super.findSnapView(layoutManager)
        }
    }
}
