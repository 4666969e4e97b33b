/*
 * Applies search header data to the fragment and then to its parent HomeListCallback. The parent
 * gets a refresh action that flags a pull-to-refresh and asks the home view model to reload.
 */
package com.library.zomato.ordering.home

import com.zomato.android.zcommons.tabbed.data.SearchHeaderData

internal class SearchHeaderHandler(
    private val fragment: HomeListFragment
) : Function1<SearchHeaderData, Unit> {

    override fun invoke(data: SearchHeaderData) {
        fragment.handleSearchHeaderData(data)
        val communicator = fragment.getFromParent(HomeListFragment.HomeListCallback::class.java)
        communicator?.apply {
            setSearchHeader(data = data) {
                fragment.isPullToRefreshTriggered = true
                fragment.getHomeViewModel().onPullToRefresh()
            }
            // Swipe refresh is enabled unless the parent blocks it; with no parent, the layout
            // keeps its current state.
            val shouldBlock = shouldBlockPullToRefresh()
            fragment.swipeRefreshLayout?.isEnabled = !shouldBlock
        }
    }

}
