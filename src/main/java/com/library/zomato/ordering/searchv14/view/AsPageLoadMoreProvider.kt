/*
 * Routes the auto-suggest list's load-more requests to AutoSuggestViewModel and supplies the
 * footer view holder. HomeLoadMoreViewHolder calls back into this provider. With no view model,
 * nothing loads and no more data is reported.
 */
package com.library.zomato.ordering.searchv14.view

import android.content.Context
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class AsPageLoadMoreProvider(
    val autoSuggestViewModel: AutoSuggestViewModel? = null
) : SimpleUniversalLoadMoreProvider() {
    override fun onLoadMoreData(payload: Any?) {
        // A FILTER_ERROR payload refetches the results with the applied filters instead of asking
        // for the next page.
        if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR) {
            autoSuggestViewModel?.getAutoSuggestionDataWithAppliedFilters()
        } else {
            autoSuggestViewModel?.getAutoSuggestionLoadMoreData()
        }
    }

    override fun isLoadMoreAvailable(): Boolean {
        // More data is available when either the view model's hasMore flag or its catalog check is
        // true. A null view model gives false.
        return autoSuggestViewModel?.hasMore == true || autoSuggestViewModel?.hasMoreInCatalog() == true
    }

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
        return HomeLoadMoreViewHolder(context, this)
    }
}
