package com.library.zomato.ordering.home.prefetch

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.ResourceCallback

/**
 * Handles the network result of one prefetch request for the tab key it was created with.
 */
class ResultPrefetchCallback(
    val helper: HomeListPrefetchHelper,
    val tabKey: String,
    val prefetchedModel: PrefetchedResultModel?,
    val forcedFetchRequired: Boolean
) : ResourceCallback<SearchAPIResponse> {

    override fun onFailure(throwable: Throwable?) {
        // The call is no longer pending once it fails, so a later prefetch for this tab may be
        // started.
        helper.pendingRequests.remove(tabKey)
        helper.tracker.trackEvent(tabKey, "pre_loaded", "", prefetchedModel?.resultUniqueId, "failure")
    }

    override fun onSuccess(data: SearchAPIResponse) {
        // Without a single tab, the tab ids are joined with "->", for example "a" and "b" give
        // "a->b", the same form the tracker splits.
        val tabName = data.tabsData?.joinToString("->") { it?.resultTabId ?: "" }
        // A response for a different tab is neither stored nor tracked, but the pending call is
        // still cleared below.
        if (tabKey.equals(data.tabData?.resultTabId ?: tabName ?: "", ignoreCase = true)) {
            val resultUniqueId = helper.generateUniqueId()
            helper.storeSearchResult(tabKey, data, true, RequestType.PRE_FETCH, resultUniqueId)
            helper.tracker.trackEvent(tabKey, "pre_loaded", resultUniqueId, prefetchedModel?.resultUniqueId, "success")
        }
        // Cleared after storing, so a check on pending requests cannot start a second request
        // before this result is stored.
        helper.pendingRequests.remove(tabKey)
    }
}
