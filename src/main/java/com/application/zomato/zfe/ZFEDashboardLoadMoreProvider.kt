/*
 * Connects the universal list's load-more hooks to the dashboard fragment's view model and
 * supplies the footer view holder.
 */
package com.application.zomato.zfe

import android.content.Context
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class ZFEDashboardLoadMoreProvider(val fragment: ZFEDashboardFragment) : SimpleUniversalLoadMoreProvider() {
    override fun isLoadMoreAvailable(): Boolean {
        // Reports false when the view model is missing, treating that as no further pages.
        return fragment.viewModel?.hasMore ?: false
    }

    override fun onLoadMoreData(triggerExtras: Any?) {
        // Asks for the next page as a LOAD_MORE refresh with no extras, and does nothing when the
        // view model is null.
        fragment.viewModel?.refresh(RequestType.LOAD_MORE, null)
    }

    override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
        return HomeLoadMoreViewHolder(context, this)
    }
}
