/*
 * Tells adapter items near the visible part of a list that a lifecycle state has been reached, by
 * calling notifyItemChanged with the state as the payload. Only items whose on-screen fraction
 * meets the caller's threshold are notified. A detached or empty list is skipped entirely.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import kotlin.math.max

object VisibilityTracker : LifecycleEventNotifier {
    override fun getChildVisibilityFraction(view: View): Float =
        super.getChildVisibilityFraction(view)

    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        view: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
        // Notifies the sufficiently visible items within the given position range
        val notifyAction: (Int, Int) -> Unit = { startPosition, endPosition ->
            for (position in startPosition until endPosition) {
                val itemView = recyclerView.layoutManager?.findViewByPosition(position) ?: continue
                // Skips the view passed in by the caller, and any item for which excludeArea
                // returns a positive value. Positions with no laid-out view were already skipped
                // above.
                if (itemView == view || excludeArea(itemView) > 0) continue
                if (getChildVisibilityFraction(itemView) >= minVisibilityRange(itemView)) {
                    adapter?.notifyItemChanged(position, type)
                }
            }
        }
        if (recyclerView.isAttachedToWindow && recyclerView.childCount > 0) {
            // Layout managers that are not linear yield -1 for both ends. The range then becomes 0
            // until 2, so only positions 0 and 1 are checked.
            val firstSyntheticVisibleItemPosition =  ( recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
            val lastSyntheticVisibleItemPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
            // Widens the visible range by two items on each side, and the end is exclusive, hence
            // the +1. Example: if items 5..9 are visible, positions 3 through 11 are checked.
            notifyAction(
                max(0, firstSyntheticVisibleItemPosition - 2),
                lastSyntheticVisibleItemPosition + 2 + 1
            )
        }
    }
}
