/*
 * Links the list's load-more hooks to the fragment's view model; without a view model, no more
 * pages are reported and load requests do nothing.
 */
package com.application.zomato.pro.planPage.v2.view

import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider

class ProPlanPageV2LoadMoreProvider(
    private val fragment: ProPlanPageV2Fragment,
) : SimpleUniversalLoadMoreProvider() {
    override fun isLoadMoreAvailable() = fragment.viewModel?.hasMorePages() ?: false
    override fun onLoadMoreData(data: Any?) = fragment.viewModel?.loadMore() ?: Unit
}
