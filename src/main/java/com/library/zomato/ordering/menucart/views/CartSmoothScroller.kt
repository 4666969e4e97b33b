/*
 * Smooth scroller that moves a chosen cart item to the top of the list at a slower speed than it
 * scales by density. Some targets get an extra offset: a type-43 snippet gets a fixed dimension,
 * and when the view model's isGoldEligible flag is set the item is centered in the area above a
 * bottom band. The flag is reset after each distance calculation.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43

class CartSmoothScroller(private val fragment: com.library.zomato.ordering.menucart.views.BaseCartFragment, context: Context?) :
    LinearSmoothScroller(context) {
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        val lm: RecyclerView.LayoutManager? = fragment.getRecyclerView().layoutManager
        // Uses the fragment's current layout manager to find the direction toward the target
        // position.
        return (lm as LinearLayoutManager).computeScrollVectorForPosition(targetPosition)
    }

    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        // Extra offset added to the default scroll distance for the target item
        val delta = if (fragment.getAdapter().getItem(targetPosition) is V3ImageTextSnippetDataType43) {
            // The snippet check uses the adapter item at the scroller's target position, and it
            // takes priority over the gold case.
            fragment.getRecyclerView().resources.getDimensionPixelSize(R.dimen.size50)
        } else if (fragment.cartViewModel?.isGoldEligible == true) {
            ((fragment.getRecyclerView().height - ResourceUtils.getDimensionPixelSize(R.dimen.size_200)) / 2 -
                    (if (view != null) view.height / 2 else 0))
        } else {
            // Example: list 1800 px, size_200 resolves to 600 px, view 200 px. Then (1800-600)/2 -
            // 100 = 500, so the view's center lands 600 px below the top.
            0
        }
        // Cleared every time, so the centering offset applies only to the next calculation after
        // the flag is set.
        fragment.cartViewModel?.isGoldEligible = false
        // With snap-to-start, adding a positive delta leaves the view delta pixels below the top
        // edge.
        return super.calculateDyToMakeVisible(view, snapPreference) + delta
    }

    override fun getVerticalSnapPreference(): Int {
        // -1 is LinearSmoothScroller.SNAP_TO_START, so the target is aligned to the top.
        return -1
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // The speed is 60 ms per inch converted to pixels. At 420 dpi that is about 0.143 ms per
        // pixel. A null metrics object divides by 1.
        return 60f / (displayMetrics?.densityDpi ?: 1)
    }
}
