/*
 * Dining variant of the home list. It builds a DiningHomeListViewModel from the fragment arguments
 * and tells a parent fragment implementing Callbacks whether the list has scrolled past the top
 * header items. It also trims the list back to the mixed pills row before refetching filtered
 * data. The header item count set in onObserveTopHeaderSnippets is the shared state that the
 * scroll listener checks the first visible position against.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ScrollHelper
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer

class DiningHomeListFragment : HomeListFragment() {

    /**
     * Number of top header items from the last header data; 0 means no header, and then the scroll
     * listener does nothing.
     */
    var itemCount = 0

    interface Callbacks : HomeListFragment.HomeListCallback {
        fun onScrolledPastHeader(bool: Boolean?)
        fun onScrolledBeforeHeader(bool: Boolean?)
    }

    override fun onObserveTopHeaderSnippets(data: SearchHeaderData?) {
        itemCount = data?.items?.size ?: 0
        // Removing before adding keeps exactly one registration of the listener even when header
        // data arrives more than once.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
        (parentFragment as? Callbacks)?.showTopHeaderSnippets(data) {}
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (itemCount == 0) {
                return
            }
            val firstVisibleItemPosition =
                (recyclerView.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0
            // Positions are zero based, so with 3 header items a first visible position of 3 means
            // all of them have scrolled off.
            if (firstVisibleItemPosition >= itemCount) {
                (parentFragment as? Callbacks)?.onScrolledPastHeader(null)
            } else {
                (parentFragment as? Callbacks)?.onScrolledBeforeHeader(null)
            }
        }
    }

    override fun scrollToMixedPills() {
        var index =
            adapter.items.indexOfFirst { (it as? HorizontalListContainer)?.listType == PillsListType.MIXED_PILLS.name }

        if (index != -1) {
            // Keep the sticky header disabled until the scroll helper reports completion.
            if (index > 0) {
                stickyHeaderManager?.setStickyEnabled(false)
                scrollHelper?.listener = object : ScrollHelper.Listener {
                    override fun onComplete() {
                        stickyHeaderManager?.setStickyEnabled(true)
                        scrollHelper?.listener = null
                    }
                }
            }

            adapter.notifyItemChanged(index)
            // Drops every item after the pills row: with 10 items and the pills at index 4, this
            // removes 10 - 4 - 1 = 5 items, starting at index 5.
            adapter.removeItemRange(index + 1, adapter.itemCount - index - 1)
            onListUpdated()
            scrollHelper?.start()
        } else {
            // Without a pills row the whole list is cleared before fresh data is requested below.
            adapter.clearItems()
        }
        viewModel.getDataWithAppliedFilters()
    }

    override fun createViewModel(): HomeListViewModel {
        @Suppress("UNCHECKED_CAST")
        val extraQueryParamsMap =
            arguments?.getSerializable("KEY_EXTRA_QUERY_PARAMS") as? HashMap<String, String>
        val viewModel = ViewModelProvider(
            this, DiningHomeListViewModel.Factory(
                repository,
                dataCurator,
                this,
                getSnippetInteractionProvider(),
                tabDataProvider?.hasTab(subTabPageType ?: "") ?: false
            )
        ).get(DiningHomeListViewModel::class.java)
        val postBodyParams = arguments?.getString("KEY_EXTRA_POST_BODY_PARAMS")
        viewModel.setCustomQueryParams(extraQueryParamsMap)
        viewModel.postBodyParams = postBodyParams
        viewModel.subTabPageType = subTabPageType
        return viewModel
    }

    override fun getItemSpacing() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)

    companion object
}
