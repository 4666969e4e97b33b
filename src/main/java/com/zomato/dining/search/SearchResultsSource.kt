/*
 * Contract for a search data source: fetchSearchResults takes one request bundle and reports
 * through a SearchResultCallback, and getNetworkService exposes the source's client, which may be
 * absent. SearchResultsAPIRequestData gathers every input of one request. Only the keyword,
 * postback, previous-search and loadMore fields lack defaults, and the previous-search fields and
 * requestType are var, so they can be changed on an existing request.
 */
package com.zomato.dining.search

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.AdditionalFilterParams
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.search.network.DiningSearchNetworkClient
import com.zomato.dining.search.source.DiningSearchSource.SearchResultCallback
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.util.HashMap

interface SearchResultsSource {
    /**
     * Results come back through the callback rather than a return value, so an implementation may
     * answer asynchronously.
     */
    fun fetchSearchResults(
        searchRequestData: SearchResultsAPIRequestData,
        callback: SearchResultCallback
    )

    fun clear()

    /**
     * The return type is nullable, so callers must handle a source with no client.
     */
    fun getNetworkService(): DiningSearchNetworkClient?

    data class SearchResultsAPIRequestData(
        val searchKeyword : String?,
        val postBackParams: String?,
        val postBackParamsV2: String?,
        var previousSearchParams: String?,
        var previousSearchParamsV2: String?,
        val loadMore : Boolean,
        val queryMap: HashMap<String, Any?>? = null, val searchResultType: DiningSearchResultType = DiningSearchResultType.GENERIC,
        val isGoldModeOn : Boolean? = false,
        var requestType: RequestType? = null,
        val postBodyParams: String? = null,
        val subTabPageType: String? = null,
        val apiData: ApiCallActionData? = null,
        val pageIndex: Long = 1,
        val additionalFilters: AdditionalFilterParams? = null,
        val searchPageTrackingData: DiningSearchV14Activity.SearchPageTrackingData? = null
    )
}
