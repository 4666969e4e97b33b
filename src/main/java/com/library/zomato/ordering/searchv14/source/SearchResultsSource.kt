/*
 * Declares the single results fetch, answered through a callback that may take any supertype of
 * the nullable SearchAPIResponse.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.ResourceCallback

interface SearchResultsSource {

    fun fetchSearchResults(requestData: SearchResultsAPIRequestData, resultsCallback: ResourceCallback<in SearchAPIResponse?>)

}
