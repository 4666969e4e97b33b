package com.zomato.ui.atomiclib.utils.recyclerview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.v
import androidx.recyclerview.widget.w

class StartSnapHelper : LinearSnapHelper() {

    private var horizontalHelper: w? = null
    private var verticalHelper: v? = null

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Only delegates. The annotation declares the IllegalStateException for Java callers.
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val outs = IntArray(2)
        // outs[0] is filled from the vertical-side helper only when p() is true, and is 0
        // otherwise.
        if (layoutManager.p()) {
            if (verticalHelper == null) {
                verticalHelper = v(layoutManager)
            }
            outs[0] = verticalHelper!!.e(targetView) - verticalHelper!!.k()
        } else {
            outs[0] = 0
        }

        // outs[1] is filled from the w helper only when q() is true, and is 0 otherwise.
        if (layoutManager.q()) {
            if (horizontalHelper == null) {
                horizontalHelper = w(layoutManager)
            }
            outs[1] = horizontalHelper!!.e(targetView) - horizontalHelper!!.k()
        } else {
            outs[1] = 0
        }
        return outs
    }

    override fun f(layoutManager: RecyclerView.LayoutManager): View? {
        // Layout managers other than LinearLayoutManager fall back to the base snap logic.
        return when {
            layoutManager is LinearLayoutManager -> {
                when {
                    layoutManager.p() -> {
                        if (verticalHelper == null) {
                            verticalHelper = v(layoutManager)
                        }
                        findStartView(layoutManager, verticalHelper!!)
                    }
                    else -> {
                        if (horizontalHelper == null) {
                            horizontalHelper = w(layoutManager)
                        }
                        findStartView(layoutManager, horizontalHelper!!)
                    }
                }
            }
            else -> super.f(layoutManager)
        }
    }

    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        return if (layoutManager is LinearLayoutManager) {
            val firstChild = layoutManager.i1()
            val isLastItem =
                (layoutManager.j1() == layoutManager.S() - 1)
            // No snap when there is no first position, or when the last adapter item is already
            // shown.
            if (firstChild == RecyclerView.NO_POSITION || isLastItem) {
                return null
            }
            val child = layoutManager.C(firstChild)
            // The comparison uses integer division: with c(child) = 101 the threshold is 50.
            // b(child) must also be positive.
            if (helper.b(child) >= helper.c(child) / 2 && helper.b(child) > 0) {
                // Child is taking more than half of the view. Snap to it
                child
            } else if (layoutManager.j1() != layoutManager.S() - 1) {
                // Snap to the next child if we are not at the end.
                layoutManager.C(firstChild + 1)
            } else {
                // the last item is already reached
                null
            }
        } else {
            super.f(layoutManager)
        }
    }
}
