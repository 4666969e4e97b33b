/*
 * Maps a lifecycle state onto container items through adapter payloads. For RESUMED or above,
 * notifyLifecycleEvent takes the visible range from VisibleRangeHelper and keeps positions holding
 * LifecycleStateListenerData, either directly or as the first item of a horizontal list. It then
 * drops positions with no bound view holder or too little visible area, and sends RESUMED to the
 * first remaining position and STARTED to the rest. Below RESUMED, it sends the state itself to
 * the whole visible range. dispatchLifecycleToListeners skips the visibility checks and sends the
 * state to listener items anywhere in the adapter.
 */
package com.zomato.dining.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.dining.home.VisibleRangeHelper
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.video.toro.PlayableUtils
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import kotlin.math.min

class LifecycleEventNotifierImpl : LifecycleEventNotifier {
    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        overlappingView: View?,
        excludeArea: (View) -> Int, // override for getVisibleFraction
        minVisibilityRange: (View) -> Float
    ) {
        VisibleRangeHelper.dispatchVisibleRange(recyclerView) { firstVisibleItem, lastVisibleItem ->
            try {
                // VISIBLE TO USER AND IN ONSCREEN
                if (type.isAtLeast(Lifecycle.State.RESUMED)) {
                    // GET THE VIEW HOLDER AT GIVEN POSITION IN THE RECYCLERVIEW
                    adapter
                        ?.items
                        // The range's end can pass the last adapter index, so it is capped at the
                        // list size.
                        ?.let { it.subList(firstVisibleItem, min(lastVisibleItem + 1, it.size)) }
                        ?.mapIndexedNotNull { index, data ->
                            val isValid =
                                (data is LifecycleStateListenerData) ||
                                    ((data is HorizontalListContainer) &&
                                        (ListUtils2.getSafely(0, data.horizontalListItems) is LifecycleStateListenerData))
                            // The index is relative to the subList, so adding firstVisibleItem
                            // turns it back into an adapter position; for example, a first visible
                            // item of 4 and an index of 2 give 6.
                            if (isValid) {
                                firstVisibleItem + index
                            } else {
                                null
                            }
                        }?.filter { position ->
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: return@filter false
                            val excludedArea =
                                if (overlappingView != null) {
                                    // Only an item whose top lies above the overlapping view's
                                    // bottom counts as covered.
                                    if (viewHolder.itemView.top < overlappingView.bottom) {
                                        // The excluded amount is the overlap's width times the
                                        // covered height, with the height capped at the overlap's
                                        // own height; for example, width 1080, bottom 200, item
                                        // top 50 and height 180 give 1080 * min(150, 180) =
                                        // 162000.
                                        overlappingView.width * min(overlappingView.bottom - viewHolder.itemView.top, overlappingView.height)
                                    } else {
                                        0
                                    }
                                } else {
                                    // With no overlapping view, the caller's excludeArea decides
                                    // how much of the item to discount.
                                    excludeArea(viewHolder.itemView)
                                }

                            val visibleFraction =
                                PlayableUtils.getVisibleFraction(
                                    excludedArea,
                                    viewHolder.itemView,
                                    recyclerView,
                                )
                            // The caller supplies the threshold for each view, and positions below
                            // it get no payload at all.
                            visibleFraction >= minVisibilityRange(viewHolder.itemView)
                        }?.forEachIndexed { index, position ->
                            val finalState =
                                if (index == 0) {
                                    // Only the first position that passes is RESUMED; for example,
                                    // passing positions 3, 5 and 6 get RESUMED, STARTED and
                                    // STARTED.
                                    Lifecycle.State.RESUMED
                                } else {
                                    Lifecycle.State.STARTED
                                }
                            adapter.notifyItemChanged(
                                position,
                                finalState,
                            )
                        }
                } else {
                    // The count is inclusive, so a first item of 2 and a last item of 5 notify
                    // four items starting at 2, with the state itself as payload.
                    adapter?.notifyItemRangeChanged(
                        firstVisibleItem,
                        lastVisibleItem - firstVisibleItem + 1,
                        type,
                    )
                }
            } catch (e: Exception) {
                // Exceptions, such as subList rejecting an out-of-range start, are printed and the
                // whole event is dropped.
                e.printStackTrace()
            }
        }
    }

    // Explicitly notify the lifecycle listener for any of the items if required
    fun dispatchLifecycleToListeners(
        adapter: UniversalAdapter?,
        type: Lifecycle.State,
    ) {
        // Every listener item gets the state whether visible or not; HorizontalListContainer items
        // are not matched here.
        adapter?.items?.mapIndexedNotNull { index, data ->
            if (data is LifecycleStateListenerData) {
                index
            } else {
                null
            }
        }?.forEach { position ->
            adapter.notifyItemChanged(
                position,
                type,
            )
        }
    }
}
