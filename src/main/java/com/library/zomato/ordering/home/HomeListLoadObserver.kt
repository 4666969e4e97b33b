/*
 * Applies list events to a HomeListFragment's adapter and views. mode 0 expects an EventMessage
 * and adds or updates a tab snippet through BounceBackRailHelper. Any other mode takes a full
 * replacement list and swaps the fragment's content, resetting refresh, load-more, sticky header
 * and overlay state around the swap.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.camera.camera2.internal.c2
import androidx.core.view.isInvisible
import androidx.lifecycle.Observer
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AddOrUpdateTabSnippetItemActionData

class HomeListLoadObserver(
    val fragment: HomeListFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // If data is missing or of another type, null is passed on to the helper. Only a
                // value that is not an EventMessage throws.
                val actionData = (value as EventMessage).data as? AddOrUpdateTabSnippetItemActionData
                BounceBackRailHelper.addOrUpdateTabSnippetItem(fragment.adapter, actionData)
            }
            else -> {
                // Unchecked cast: a null or non-list value throws here, before any UI change.
                val replacedList = value as List<UniversalRvData>
                fragment.stopRefreshing()
                fragment.adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                // The list is made invisible rather than gone, so it keeps its layout size while
                // the items are swapped.
                fragment.recyclerView?.isInvisible = true
                fragment.stickyHeaderContainer?.visibility = View.GONE
                fragment.adapter.replaceItems(replacedList)
                fragment.refreshStickyHeader(true)
                fragment.childOverlay?.translationY = 0f
                fragment.childOverlay?.overlayType = 3
                // Restore the saved scroll state on every load after the first one
                if (fragment.tabRefreshEnabled) {
                    fragment.recyclerView?.layoutManager?.onRestoreInstanceState(fragment.viewModel.getPreFetchedResultCurrentState())
                } else {
                    // The first load skips the restore and only turns it on for later loads.
                    fragment.tabRefreshEnabled = true
                }
                fragment.recyclerView?.postDelayed(c2(fragment, 25), 500)
            }
        }
    }
}
