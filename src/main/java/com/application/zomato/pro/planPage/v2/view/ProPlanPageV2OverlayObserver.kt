/*
 * Feeds two observed streams into the plan page by handlerId. Id 0 pushes NitroOverlayData into
 * the fragment's overlay. Other ids apply load-more paging results to the adapter.
 */
package com.application.zomato.pro.planPage.v2.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter.LoadMoreRequestState
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ProPlanPageV2OverlayObserver(
    private val fragment: ProPlanPageV2Fragment,
    private val handlerId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (handlerId) {
            0 -> {
                // Values that are not overlay data are ignored.
                val event = value as? NitroOverlayData ?: return
                fragment.overlay.setItem(event)
            }
            else -> {
                // The pair's first element is the paging state and its second is that page's
                // items; any other value is ignored.
                val event = value as? Pair<LoadMoreRequestState?, List<UniversalRvData>?> ?: return
                when (event.first) {
                    LoadMoreRequestState.STARTED -> {
                        // STARTED and ERROR only change the adapter's load-more state and leave
                        // its items untouched.
                        fragment.adapter?.setLoadMoreState(LoadMoreRequestState.STARTED)
                    }
                    LoadMoreRequestState.ERROR -> {
                        fragment.adapter?.setLoadMoreState(LoadMoreRequestState.ERROR)
                    }
                    // Only FINISHED appends items, and a null list appends nothing. A null state is
                    // ignored.
                    LoadMoreRequestState.FINISHED -> {
                        fragment.adapter?.setLoadMoreState(LoadMoreRequestState.FINISHED)
                        fragment.adapter?.addItemsToEnd(event.second.orEmpty())
                    }
                    else -> Unit
                }
            }
        }
    }
}
