/*
 * Forwards a swipe-to-refresh gesture to the fragment's view model as a pull-to-refresh request.
 */
package com.library.zomato.ordering.searchv14

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class SearchV14RefreshListener(private val fragment: SearchV14Fragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.viewModel.onPullToRefresh()
    }
}
