/*
 * Receives the network result of a single tab prefetch. On success it checks that the response
 * belongs to the requested tab, caches it through the helper under a newly generated unique id,
 * and tracks success. Failure is tracked too. Both paths remove the tab id from the helper's
 * pendingCalls.
 */
package com.zomato.dining.home.prefetch

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.data.DiningSearchAPIResponse

class PrefetchResultCallback(
    val helper: DiningHomeListPrefetchHelper,
    val tadId: String,
    val prefetchedModel: DiningPrefetchedResultModel?,
    isOnlyCacheResults: Boolean
) : ResourceCallback<Any> {

    override fun onFailure(t: Throwable?) {
        helper.pendingCalls.remove(tadId)
        helper.tracker.trackPrefetchEvent(
            tadId,
            "pre_loaded",
            "",
            prefetchedModel?.resultUniqueId,
            "failure"
        )
    }

    override fun onSuccess(data: Any) {
        val apiResponse = data as DiningSearchAPIResponse

        apiResponse.let {
            // Tab ids "a" and "b" join to "a->b", and a null entry becomes "".
            val tabName =
                it.tabsData?.mapIndexed { index, data -> "${data?.resultTabId ?: ""}" }?.joinToString("->")
            // The single tabData id wins over the joined name. A response for another tab is
            // neither cached nor tracked, but it is still cleared from pendingCalls below.
            if (tadId.equals(it.tabData?.resultTabId ?: tabName ?: "", ignoreCase = true)) {
                val resultUniqueId = helper.generateUniqueId()
                helper.cacheSearchResponse(
                    tadId, it, true, RequestType.PRE_FETCH, resultUniqueId
                )
                // var4 carries the new unique id, and var5 carries the id of the model this
                // prefetch replaces, if any.
                helper.tracker.trackPrefetchEvent(tadId, "pre_loaded", resultUniqueId, prefetchedModel?.resultUniqueId, "success")
            }
        }

        helper.pendingCalls.remove(tadId)

    }

}
