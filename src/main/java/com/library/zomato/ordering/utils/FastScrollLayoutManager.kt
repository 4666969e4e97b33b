/*
 * Lays out items in a line like LinearLayoutManager, but makes smooth scrolls to a position
 * faster. It does this by giving a LinearSmoothScroller a custom per-pixel speed and the target
 * position, then starting it.
 */
package com.library.zomato.ordering.utils

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class FastScrollLayoutManager(val context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(context) {
            override fun computeScrollVectorForPosition(i: Int): PointF? {
                return this@FastScrollLayoutManager.computeScrollVectorForPosition(i)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The speed is 15 ms per inch of travel, so at 480 dpi each pixel takes 15/480 ≈
                // 0.031 ms.
                return 15f / (displayMetrics.densityDpi)
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object {}
}
