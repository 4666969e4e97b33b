/*
 * Serves order-history results through the cached search repository base by handing each fetch to
 * a given BaseSearchResultsRepo. The fetcher's untyped callback is adapted back to the caller's
 * typed one, and cancel passes straight through to the fetcher. Each instance owns a single
 * prefetch helper.
 */
package com.library.zomato.ordering.history.repo

import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.prefetch.BaseSearchCachedResultRepoImpl
import com.library.zomato.ordering.searchv14.source.PrefetchingSearchSource
import com.zomato.commons.network.ResourceCallback

class CachedOrderHistoryRepo(
    val dataFetcher: BaseSearchResultsRepo
) : BaseSearchCachedResultRepoImpl(), PrefetchingSearchSource {

    /**
     * Created once per repo, and getPrefetchHelper returns this same instance on every call.
     */
    private val prefetchHelper = HomeListPrefetchHelper()

    override fun getPrefetchHelper(): HomeListPrefetchHelper {
        return prefetchHelper
    }

    fun cancel() {
        dataFetcher.cancel()
    }

    override fun fetchSearchResults(
        searchResultsAPIRequestData: BaseSearchResultsRepo.SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<in SearchAPIResponse?>
    ) {
        // The coroutine scope is passed as null; OrderHistoryRepoBase.fetch does not read it.
        dataFetcher.fetch(
            searchResultsAPIRequestData,
            SearchResultCallbackAdapter(responseCallback),
            null
        )
    }


}
