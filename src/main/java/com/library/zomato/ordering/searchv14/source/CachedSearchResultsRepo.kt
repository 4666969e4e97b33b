/*
 * Serves search results from a prefetch store before falling back to the network.
 * fetchSearchResults calls prepareRequest, then tryGetPrefetched, and only when that returns false
 * does dataFetcher load the results. A successful load is passed to storeResult before the caller
 * hears of it. clearCache and the prefetch helper both come from dataFetcher.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.prefetch.BaseSearchCachedResultRepoImpl
import com.zomato.commons.network.ResourceCallback

class CachedSearchResultsRepo(val dataFetcher: BaseSearchResultsRepo) : PrefetchingSearchSource, BaseSearchCachedResultRepoImpl() {

    fun clearCache() = dataFetcher.clearData()

    /**
     * Created once at construction, so getPrefetchHelper hands back the same helper on every call.
     */
    private val prefetchHelper: HomeListPrefetchHelper = HomeListPrefetchHelper(dataFetcher.getPrefetchSource())

    override fun getPrefetchHelper(): HomeListPrefetchHelper = prefetchHelper

    override fun fetchSearchResults(requestData: SearchResultsAPIRequestData, resultsCallback: ResourceCallback<in SearchAPIResponse?>) {
        prepareRequest(requestData)
        // A cached result has already been delivered for this request
        if (!tryGetPrefetched(requestData)) {
            dataFetcher.loadSearchResults(requestData, object : ResourceCallback<SearchAPIResponse> {
                override fun onSuccess(response: SearchAPIResponse) {
                    // storeResult runs before the caller's callback, with null as its first
                    // argument and the request's type.
                    storeResult(null, response, requestData.requestType)
                    resultsCallback.onSuccess(response)
                }

                // Failures are forwarded unchanged and nothing is stored.
                override fun onFailure(ex: Throwable?) {
                    resultsCallback.onFailure(ex)
                }

            }, null)
        }
    }

}
