/*
 * Observer for the page's item list that decides how to apply new items from the view model's
 * current request type. NORMAL and every other type replace the adapter contents, but only for a
 * non-empty list; they also swap the shimmer for the list and refresh the status bar. LOAD_MORE
 * always appends, even when the list is empty.
 */
package com.zomato.dining.resPageV2

import android.view.View
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ResPageV2FragmentObserveEvents1(private val fragment: ResPageV2Fragment) : (List<UniversalRvData>) -> Unit {
    override fun invoke(items: List<UniversalRvData>) {
        when (fragment.viewModel.requestType) {
            RequestType.NORMAL -> {
                // An empty list is ignored here, so the shimmer and the items already shown stay
                // as they are.
                if (items.isNotEmpty()) {
                    fragment.binding.shimmerView.visibility = View.GONE
                    fragment.binding.rvResPage.visibility = View.VISIBLE
                    fragment.universalAdapter.replaceItems(items)
                    // The status bar is updated only while the fragment is attached and its
                    // activity is neither finishing nor destroyed, because requireActivity would
                    // throw when the fragment is detached.
                    fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        StatusBarHelper.updateStatusBar(fragment.requireActivity())
                    }
                }
            }
            RequestType.LOAD_MORE -> {
                fragment.binding.shimmerView.visibility = View.GONE
                fragment.binding.rvResPage.visibility = View.VISIBLE
                // The loader row is marked finished before the append, so a load-more that returns
                // no items still stops the loader.
                fragment.universalAdapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                HelperAdapter.addItemsToEnd(fragment.universalAdapter, items)
            }
            else -> {
                if (items.isNotEmpty()) {
                    fragment.binding.shimmerView.visibility = View.GONE
                    fragment.binding.rvResPage.visibility = View.VISIBLE
                    fragment.universalAdapter.replaceItems(items)
                    fragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        StatusBarHelper.updateStatusBar(fragment.requireActivity())
                    }
                }
            }
        }
    }
}
