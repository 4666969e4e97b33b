/*
 * Fetches online order history through OrderHistoryService, keeping only the latest in-flight
 * call. A new fetch or cancel aborts the previous call. Parameters come from the shared search
 * query-map builder, and replies go through the shared search results callback.
 */
package com.library.zomato.ordering.history.repo

import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.network.SearchApi
import com.library.zomato.ordering.searchv14.source.BaseSearchResultsRepoImpl
import com.zomato.commons.network.ResourceCallback
import kotlinx.coroutines.CoroutineScope

open class OrderHistoryRepoBase(private val service: OrderHistoryService) : BaseSearchResultsRepo {

    /**
     * Holds only the latest call; it is null until the first fetch.
     */
    private var call: retrofit2.Call<SearchAPIResponse>?  = null

    /**
     * No SearchApi is used; requests go through OrderHistoryService instead.
     */
    final override fun getNetwork(): SearchApi? {
        return null
    }

    final override fun cancel() {
        call?.cancel()
    }

    final override fun fetch(
        searchResultsAPIRequestData: BaseSearchResultsRepo.SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<in SearchAPIResponse>,
        e: CoroutineScope?
    ) {
        // Cancels the previous call before its reference is overwritten; otherwise that call could
        // no longer be cancelled.
        cancel()
        val params: HashMap<String, Any?> =
            BaseSearchResultsRepoImpl.RequestParamsHelper.buildQueryMap(searchResultsAPIRequestData)
        // The URL is always onlineOrderUrl, and the query map is sent as the POST body.
        call = service.fetchOrderHistory(OrderHistoryService.OrderHistoryUrls.onlineOrderUrl, params)
        call?.enqueue(BaseSearchResultsRepoImpl.SearchResultsCallback(responseCallback))
    }

}
