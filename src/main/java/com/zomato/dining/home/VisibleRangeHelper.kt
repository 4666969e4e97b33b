/*
 * Gives a lambda a padded range of visible positions, but only when the list is attached and has
 * child views.
 */
package com.zomato.dining.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import kotlin.math.max

object VisibleRangeHelper {
    @JvmStatic
    inline fun dispatchVisibleRange(
        recyclerView: RecyclerView,
        lambda: (Int, Int) -> Unit,
    ) {
        if (recyclerView.isAttachedToWindow && recyclerView.childCount > 0) {
            // If the layout manager is not a LinearLayoutManager, both ends fall back to
            // NO_POSITION (-1).
            var firstVisibleItemPosition =
                (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION

            var lastVisibleItemPosition =
                (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION

            // Pads two before and three after, with the start clamped at 0 and the end unclamped:
            // visible 4..7 gives 2..10, and NO_POSITION gives 0..2.
            firstVisibleItemPosition = max(0, firstVisibleItemPosition - 2)
            lastVisibleItemPosition += 3

            lambda.invoke(firstVisibleItemPosition, lastVisibleItemPosition)
        }
    }
}
