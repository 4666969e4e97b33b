/*
 * Smooth scroller for the restaurant page list. It snaps the target item to the top and adds an
 * extra size_20 offset. It also marks the view model as auto-scrolling so ResPageScrollListener
 * ignores the programmatic scroll steps.
 */
package com.zomato.dining.resPageV2

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

class ResPageSmoothScroller(
    val fragment: ResPageV2Fragment,
    val container: Container,
    context: Context?
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        // Returns null, and so no scroll direction, when the list's layout manager is not a
        // SpanLayoutConfigGridLayoutManager.
        val layoutManager = fragment.binding.rvResPage.layoutManager
                as? SpanLayoutConfigGridLayoutManager
        return layoutManager?.computeScrollVectorForPosition(targetPosition)
    }

    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        val context = container.context
        // Without a context the extra offset is zero and the plain snap distance is used.
        val bottomSpace = if (context != null) ViewUtils.getDimensionPixelOffset(R.dimen.size_20, context) else 0
        return super.calculateDyToMakeVisible(view, snapPreference) + bottomSpace
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // This gives 60 ms per inch: at 480 dpi each pixel takes 0.125 ms, so 1000 px take 125 ms.
        // Missing metrics give 60 ms per pixel.
        return 60f / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
    }

    override fun onStart() {
        fragment.viewModel.isAutoScrolling = true
    }

    // Snap to start
    override fun getVerticalSnapPreference(): Int = -1
}
