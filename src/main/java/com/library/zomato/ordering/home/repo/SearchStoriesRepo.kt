package com.library.zomato.ordering.home.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.library.zomato.ordering.home.PreExecuteFactoryImpl
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.prefetch.SearchPrefetchStore
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.CoroutineScope

/**
 * Combines search result fetching with stories state and prefetching, so one object backs both the
 * results list and the stories feed.
 */
interface SearchStoriesRepo : SearchPrefetchStore {

    val searchResultsLiveData: MutableLiveData<Resource<SearchAPIResponse?>>
    /**
     * Results are delivered through searchResultsLiveData rather than returned.
     */
    fun fetchSearchResults(requestData: BaseSearchResultsRepo.SearchResultsAPIRequestData)

    fun setStoriesCollections(collections: List<ZStoriesCollectionData>)

    /**
     * Observers receive loading, success and error states for the stories response.
     */
    val storiesLiveData: MutableLiveData<Resource<ZStoriesResponseData>>

    fun executeApiCall(
        url: String,
        postBody: String?,
        followUpActionData: ApiCallActionData?
    )

    /**
     * A null scope is accepted by the signature; what the implementation does with it is up to
     * that implementation.
     */
    fun launchPrefetch(scope: CoroutineScope?)

    /**
     * The last response's set params; cleared for load-more pages.
     */
    var setParamsV2: JsonObject?

    /**
     * The tab snippet of the last response; its sub tabs drive the tab-change requests.
     */
    var tabsData: BaseTabSnippet?

    fun setCurrentTabId(tabId: String?)

    fun setLoadTabsData(loadTabsData: Boolean)

    /** The request data of the first search call made through this repository; tracked with tab changes. */
    val firstInitCallRequestData: Any?

    /** The search results as their snippet lists, with the status and message of each state. */
    fun getHomeResponse(): LiveData<Resource<List<SnippetResponseData>>>

    /** A restaurant's bookmark changed: results cached before it no longer hold its state. */
    fun setBookmarkState(resId: String?, isBookmarked: Boolean)

    /** The page type of the sub tab that the given tab snippet has selected. */
    fun getSubTabPageTypeOnTabChange(data: BaseTabSnippet?): String?

    /** Drops the results of the last tab so the next load starts from nothing. */
    fun resetSearchResults()

    /** Gold mode was on for the first search request and the selected sub tab is the lifestyle one. */
    fun isGoldModeOnAndSubTabLifeStyle(): Boolean

    /** No extra filters narrow the first search request. */
    fun isShowMeAllFilterSelected(): Boolean

    /** Calls to run before a tab loads, keyed as in [com.library.zomato.ordering.home.PreExecuteFactoryImpl]. */
    val tabsConfigMap: Map<String, ApiCallActionData>?

    val apiCallFactory: PreExecuteFactoryImpl
}
