/*
 * Contract for fetching dining search results for the given request data, reporting the response
 * or a failure through a ResourceCallback.
 */
package com.zomato.dining.search.source

import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.search.SearchResultsSource.SearchResultsAPIRequestData
import com.zomato.dining.search.data.DiningSearchAPIResponse

interface SearchResultsFetcher {
    fun fetchSearchResults(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<in DiningSearchAPIResponse>
    )
}
