/*
 * Pushes a lifecycle state to list items in a visible adapter range, acting as a function that
 * takes first and last positions. When the state is at least RESUMED, it picks positions whose
 * item, or whose horizontal container's first item, is LifecycleStateListenerData. It keeps those
 * whose on-screen view is visible enough, then sends RESUMED as a change payload to the first and
 * STARTED to the rest. For any lower state, that state goes as a payload to the whole range.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.PlayableUtils

class LifecycleEventVisibilityAction(
    private val type: Lifecycle.State,
    private val adapter: UniversalAdapter?,
    private val recyclerView: RecyclerView,
    private val overlappingView: View?,
    private val excludeArea: (View) -> Int,
    private val minVisibilityRange: (View) -> Float
    ) : (Int, Int) -> Unit {
    override operator fun invoke(fromPosition: Int, toPosition: Int) {
        try {
            if (type.isAtLeast(Lifecycle.State.RESUMED)) {
                // toPosition is inclusive, hence the +1; a range outside the items throws, and the
                // catch below absorbs it.
                adapter?.items?.subList(fromPosition, toPosition + 1)?.let { subList ->
                    subList.mapIndexedNotNull { index, universalRvData ->
                        when {
                            // Indices are relative to the sublist, so fromPosition is added back
                            // to get adapter positions.
                            universalRvData is LifecycleStateListenerData -> index + fromPosition
                            universalRvData is HorizontalListContainer &&
                                    ListUtils2.getOrNull(0, universalRvData.horizontalListItems) is LifecycleStateListenerData -> {
                                index + fromPosition
                            }
                            else -> null
                        }
                    }.filter {
                        // Positions with no bound view holder yield null here, and the filter
                        // drops them through the false fallback.
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(it)?.itemView
                        viewHolder?.let {

                            val exclusionArea = when {
                                overlappingView != null -> {
                                    when {
                                        it.top < overlappingView.bottom -> {
                                            // The overlap is the part of the overlapping view
                                            // below the item's top, capped at its height; e.g.
                                            // bottom 200, item top 150 and height 120 give min(50,
                                            // 120) = 50 pixels, which is multiplied by the width
                                            // to get an area.
                                            val overlap = Math.min(overlappingView.bottom - it.top, overlappingView.height)
                                            overlap * overlappingView.width
                                        }
                                        else -> 0
                                    }
                                }
                                else -> excludeArea(it)
                            }
                            // An item passes only when its visible fraction, after removing the
                            // exclusion area, reaches the minimum for its view.
                            PlayableUtils.getVisibleFraction(exclusionArea, it, recyclerView) >= minVisibilityRange(it)
                        } ?: false
                    }.forEachIndexed { resumingIndex, element ->
                        when (resumingIndex) {
                            // The first passing item, at the lowest position, is resumed, and
                            // every later one is only started.
                            0 -> adapter.notifyItemChanged(element, Lifecycle.State.RESUMED)
                            else -> adapter.notifyItemChanged(element, Lifecycle.State.STARTED)
                        }
                    }
                }
            } else {
                // The count is inclusive, so positions 3 to 5 give 3 items.
                adapter?.notifyItemRangeChanged(fromPosition, (toPosition- fromPosition + 1), type)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
