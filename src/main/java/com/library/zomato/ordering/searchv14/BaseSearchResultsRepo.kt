package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.data.getGenericSearchResultType
import com.library.zomato.ordering.searchv14.network.SearchApi
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches search results pages. Implementations override one name of each pair (getNetwork or
 * getSearchNetwork, cancel or cancelSearchCall, fetch or fetchSearchResults); the other name
 * reaches it through the default below.
 */
interface BaseSearchResultsRepo {

    fun getNetwork(): SearchApi? = getSearchNetwork()

    fun getSearchNetwork(): SearchApi? = getNetwork()

    /** The service prefetch requests go through. */
    fun getPrefetchSource(): SearchApi? = getSearchNetwork()

    fun cancel() {
        cancelSearchCall()
    }

    fun cancelSearchCall() {
        cancel()
    }

    /** Drops the request in flight, so no stale result is delivered. */
    fun clearData() {
        cancelSearchCall()
    }

    fun fetch(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<in SearchAPIResponse>,
        e: CoroutineScope?
    ) {
        @Suppress("UNCHECKED_CAST")
        fetchSearchResults(searchResultsAPIRequestData, responseCallback as ResourceCallback<SearchAPIResponse>, e)
    }

    fun fetchSearchResults(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<SearchAPIResponse>,
        lifecycleScope: CoroutineScope? = null
    ) {
        fetch(searchResultsAPIRequestData, responseCallback, lifecycleScope)
    }

    fun loadSearchResults(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<SearchAPIResponse>,
        lifecycleScope: CoroutineScope?
    ) {
        fetchSearchResults(searchResultsAPIRequestData, responseCallback, lifecycleScope)
    }

    suspend fun fetchStoriesData(url: String?, data: ApiCallActionData?): Any? = null

    /**
     * The parameters of one search results request; previous search params are updated once a
     * prefetched response is reused.
     */
    data class SearchResultsAPIRequestData(
        val searchKeyword: String? = null,
        val postBackParams: String? = null,
        val postBackParamsV2: String? = null,
        var previousSearchParams: String? = null,
        var previousSearchParamsV2: String? = null,
        val loadMore: Boolean = false,
        val queryMap: HashMap<String, Any?>? = null,
        val isGoldModeOn: Boolean? = false,
        val postBodyParams: String? = null,
        val requestTab: String? = null,
        var requestType: RequestType? = null,
        val searchResultType: SearchResultType = getGenericSearchResultType(),
        val subTabPageType: String? = null,
        val apiData: ApiCallActionData? = null,
        val pageIndex: Int = 1,
        val additionalFilters: Any? = null,
        val searchPageTrackingData: SearchV14Activity.SearchPageTrackingData? = null,
        val flowType: String? = null
    )
}
