package com.zomato.ui.lib.utils.rv.pulltorefresh

import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Binding gets the activity, list data and adapter together; refreshing state is set separately.
 */
interface PullToRefreshHost {
    // Binds the current list to a PullToRefresh
    fun bindPullToRefresh(activity: FragmentActivity, rvData: UniversalRvData, adapter: UniversalAdapter)

    // Sets the current refreshing status of PullToRefresh.
    fun setRefreshing(isRefreshing: Boolean)

}
