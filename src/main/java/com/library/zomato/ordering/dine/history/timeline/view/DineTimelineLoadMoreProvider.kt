/*
 * Bridges adapter load-more to the view model; a null hasMorePages() or a missing view model
 * counts as more available, and nextPageData is ignored.
 */
package com.library.zomato.ordering.dine.history.timeline.view

import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider

class DineTimelineLoadMoreProvider(val fragment: DineTimelineFragment) : SimpleUniversalLoadMoreProvider() {
    override fun isLoadMoreAvailable(): Boolean {
        return fragment.viewModel?.hasMorePages() != false
    }

    override fun onLoadMoreData(nextPageData: Any?) {
        fragment.viewModel?.loadNextPage()
    }
}
