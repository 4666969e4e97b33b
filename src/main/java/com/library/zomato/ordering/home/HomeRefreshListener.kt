/*
 * On swipe-to-refresh, flags the fragment as refresh-triggered before asking its view model to
 * reload.
 */
package com.library.zomato.ordering.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HomeRefreshListener(private val fragment: HomeListFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val host = fragment
        host.refreshTriggered = true
        host.getViewModel().onPullToRefresh()
    }
}
