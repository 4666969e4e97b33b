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
    val f: HomeListFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        when (mode) {
            0 -> {
                // A payload of another type passes null to the helper.
                val actionData = (obj as EventMessage).data as? AddOrUpdateTabSnippetItemActionData
                BounceBackRailHelper.addOrUpdateTabSnippetItem(f.adapter, actionData)
            }
            else -> {
                // Unchecked cast: a null or non-list obj throws here, before any UI change.
                val replacedList = obj as List<UniversalRvData>
                f.stopRefreshing()
                f.adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                f.recyclerView?.isInvisible = true
                f.stickyHeaderContainer?.visibility = View.GONE
                f.adapter.replaceItems(replacedList)
                f.refreshStickyHeader(true)
                f.childOverlay?.translationY = 0f
                f.childOverlay?.overlayType = 3
                // Restore the saved scroll state on every load after the first one
                if (f.tabRefreshEnabled) {
                    f.recyclerView?.layoutManager?.onRestoreInstanceState(f.viewModel.getPreFetchedResultCurrentState())
                } else {
                    f.tabRefreshEnabled = true
                }
                // Runs 500 ms after the new list is set.
                f.recyclerView?.postDelayed(c2(f, 25), 500)
            }
        }
    }
}
