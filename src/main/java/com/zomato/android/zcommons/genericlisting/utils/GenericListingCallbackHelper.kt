/*
 * Builds one PullToRefreshAttacher for the given host and exposes it as pullToRefresh.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshAttacher
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshHost

class GenericListingCallbackHelper(interaction: PullToRefreshHost) {
    val pullToRefresh = PullToRefreshAttacher(interaction)
}
