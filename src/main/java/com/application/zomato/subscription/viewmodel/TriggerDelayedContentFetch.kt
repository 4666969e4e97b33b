/*
 * Optionally waits, then passes every argument unchanged to fetchContent.
 */
package com.application.zomato.subscription.viewmodel

import com.zomato.ui.atomiclib.data.action.ApiCallActionData

private suspend fun SubscriptionViewModelImpl.triggerDelayedContentFetch(delay: Long?, pageType: String?, postbackParams: String?, postBody: String?, shouldAppendDeeplinkParams: Boolean, shouldShowLoader: Boolean?, apiData: ApiCallActionData?) {
    // A null, zero or negative delay fetches at once; 500 waits 500 ms, and cancellation during
    // the wait skips the fetch.
    if (delay != null && delay > 0) {
        kotlinx.coroutines.delay(delay)
    }

    fetchContent(pageType, postbackParams, postBody, shouldAppendDeeplinkParams, shouldShowLoader, apiData)
}
