/*
 * Keeps the home feed and stories state that screens observe through LiveData, and runs network
 * work through the injected fetcher. fetchSearchResults first asks tryGetPrefetched for a ready
 * result. Otherwise it drops an expired prefetched entry on tab refresh, publishes loading, calls
 * the fetcher and posts success or error from its callback. A new stories request cancels the
 * previous job, and saved story collections go to the DAO on the IO dispatcher. All coroutine work
 * uses the scope handed to launchPrefetch, so that call must come first for any of it to run.
 */
package com.library.zomato.ordering.home.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.JsonObject
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.prefetch.HomeResultPreFetchTracker
import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.library.zomato.ordering.home.PreExecuteFactoryImpl
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.prefetch.BaseSearchCachedResultRepoImpl
import com.library.zomato.ordering.utils.PaymentStatusEvent
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.db.ZStoriesDAO
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeRepository(val dataFetcher: SearchResultsRepo, val zStoriesDao:ZStoriesDAO?) : BaseSearchCachedResultRepoImpl() , SearchStoriesRepo{

    /**
     * Set only by launchPrefetch; while it is null, executeOnBackground and executeOnMain launch
     * nothing and executeOnBackground returns null.
     */
    var coroutineScope: CoroutineScope? = null
    /**
     * Written with value on the calling thread for reset and loading, and with postValue from
     * fetch callbacks, which may arrive on another thread.
     */
    override val searchResultsLiveData: MutableLiveData<Resource<SearchAPIResponse?>> = MutableLiveData()
    override val storiesLiveData: MutableLiveData<Resource<ZStoriesResponseData>> = MutableLiveData()
    /**
     * Holds the latest stories request so that the next executeApiCall can cancel it before
     * launching its own.
     */
    var zStoryJob: Job? = null
    override var setParamsV2: JsonObject? = null
    override var tabsData: BaseTabSnippet? = null
    private var currentTabId: String? = null
    private var loadTabsData: Boolean = true
    /**
     * Built once from the fetcher's network at construction, so dataFetcher must be usable when
     * the repository is created.
     */
    private val prefetchHelper = HomeListPrefetchHelper(dataFetcher.getSearchNetwork())
    /**
     * The first search request passed to fetchSearchResults; later requests never replace it, and
     * the gold-mode and filter checks read it.
     */
    override var firstInitCallRequestData: Any? = null


    private val errorHandler = ErrorHandler(this)

    /**
     * Registered under the CoroutineExceptionHandler key, so the stories job reports uncaught
     * failures here. Every exception is logged, and any that is not a cancellation also posts an
     * error to storiesLiveData so observers see the failure.
     */
    class ErrorHandler(private val repository: HomeRepository) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)
            if(exception is CancellationException){

            }
            else{
                repository.storiesLiveData.postValue(Resource.error())
            }
        }
    }

    private val loggingHandler = LoggingExceptionHandler()

    /**
     * Used for story persistence, where a failure is only logged and no LiveData is updated.
     */
    class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ExceptionLogger.logException(exception)

        }
    }


    override fun getPrefetchHelper(): HomeListPrefetchHelper = prefetchHelper

    override fun setCurrentTabId(tabId: String?) {
        currentTabId = tabId
    }

    override fun setLoadTabsData(loadTabsData: Boolean) {
        this.loadTabsData = loadTabsData
    }

    override fun executeApiCall(
        storyId: String,
        postBody: String?,
        apiCallActionData: ApiCallActionData?
    ) {
        // Cancelling first stops an older stories request from posting its result after the newer
        // one.
        zStoryJob?.cancel()
        // The fetch runs on IO with errorHandler, and its result is then posted from a
        // main-dispatcher coroutine on the same scope.
        zStoryJob = executeOnBackground(errorHandler, block = {
            val apiResultsResponse = dataFetcher.fetchStoriesData(postBody, apiCallActionData)
            executeOnMain {
                storiesLiveData.postValue(apiResultsResponse as Resource<ZStoriesResponseData>)
            }
        })
        zStoryJob?.start()
    }

    /**
     * The returned job is not kept, so this insert is never cancelled here, and its errors reach
     * only loggingHandler.
     */
    override fun setStoriesCollections(stories: List<ZStoriesCollectionData>) {
        executeOnBackground(loggingHandler, block = {
            zStoriesDao?.addZStories(stories)
        })
    }

    /**
     * Each resource keeps its status and message but exposes only the results list. For example,
     * the Resource.success(null) set by resetSearchResults maps to a success with null data.
     */
    override fun getHomeResponse(): LiveData<Resource<List<SnippetResponseData>>> =
        searchResultsLiveData.map { Resource(it.status, it.data?.results, it.message) }

    override fun setBookmarkState(resId: String?, isBookmarked: Boolean) {
        // Prefetched tabs were built with the old bookmark state; they are refetched when opened.
        prefetchHelper.prefetchedResults.values.forEach { it.isValidNow = false }
    }

    /**
     * Returns the id of the first item marked selected, or null when there are no tabs, no items
     * or no selected item.
     */
    override fun getSubTabPageTypeOnTabChange(data: BaseTabSnippet?): String? =
        data?.items?.firstOrNull { it.isSelected == true }?.id

    /**
     * True only when the first recorded request had gold mode on and the selected tab id is
     * lifestyle; with no recorded request the safe cast yields null, so the result is false.
     */
    override fun isGoldModeOnAndSubTabLifeStyle(): Boolean =
        (firstInitCallRequestData as? BaseSearchResultsRepo.SearchResultsAPIRequestData)?.isGoldModeOn == true &&
            getSubTabPageTypeOnTabChange(tabsData) == "lifestyle"

    /**
     * Also true when no first request was recorded or it has another type, because the safe cast
     * then gives null.
     */
    override fun isShowMeAllFilterSelected(): Boolean =
        (firstInitCallRequestData as? BaseSearchResultsRepo.SearchResultsAPIRequestData)?.additionalFilters == null

    override var tabsConfigMap: Map<String, ApiCallActionData>? = null

    override val apiCallFactory: PreExecuteFactoryImpl = PreExecuteFactoryImpl

    /**
     * Cancels the in-flight call, then publishes an empty success with value, which LiveData
     * allows only on the main thread.
     */
    override fun resetSearchResults() {
        dataFetcher.cancelSearchCall()
        searchResultsLiveData.value = Resource.success(null)
    }

    /**
     * Only cancels the in-flight call and leaves searchResultsLiveData unchanged.
     */
    fun reset2() {
        dataFetcher.cancelSearchCall()
    }

    /**
     * Combines the IO dispatcher with the given handler element.
     */
    fun executeOnBackground(element:AbstractCoroutineContextElement, block: suspend () -> Unit): Job? {
        return coroutineScope?.launch(Dispatchers.IO + element) {
            block.invoke()
        }
    }

    fun executeOnMain(block: suspend () -> Unit) {
        coroutineScope?.launch(Dispatchers.Main) {
            block.invoke()
        }
    }



    /**
     * Only stores the scope; all later background work, main-thread posts and fetch callbacks
     * depend on it.
     */
    override fun launchPrefetch(prefetchCoroutineScope: CoroutineScope?) {
       coroutineScope = prefetchCoroutineScope
    }

    override fun fetchSearchResults(searchResultsAPIRequestData: BaseSearchResultsRepo.SearchResultsAPIRequestData) {

        // prepareRequest runs before the request is recorded or sent, so any change it makes is
        // what gets stored and fetched.
        prepareRequest(searchResultsAPIRequestData)
        if (firstInitCallRequestData == null) firstInitCallRequestData = searchResultsAPIRequestData


        // The network path below runs only when tryGetPrefetched returns false.
        if(!tryGetPrefetched(searchResultsAPIRequestData)) {
            val requestType = searchResultsAPIRequestData.requestType

            if (prefetchHelper.isPrefetchEnabled()) {
                val lastRequestId:String? = getLastRequestId()
                // Expiry is checked only when prefetch is enabled, the request is a tab refresh
                // and the last request id still has a prefetched result.
                if (lastRequestId != null
                    && requestType === RequestType.TAB_REFRESH
                    && prefetchHelper.getPrefetchedResult(lastRequestId) != null
                ) {
                    // A prefetched result whose TTL has passed is tracked as expired and dropped
                    val prefetchedAPIResponse: PrefetchedResultModel? =
                        prefetchHelper.prefetchedResults.get(lastRequestId)
                    var expired = false
                    if (prefetchedAPIResponse != null) {
                        val hasPrefetchedAt = prefetchedAPIResponse.prefetchedAt
                        val preFetchConfigs: Map<String, ResultPreFetchConfig?>? =
                            prefetchHelper.prefetchConfigs
                        val preFetchConfig: ResultPreFetchConfig? = preFetchConfigs?.get(
                            prefetchHelper.currentTabKey
                        )
                        // A missing config or TTL counts as 0, so any entry prefetched before now
                        // is treated as expired.
                        val ttl = preFetchConfig?.resultTtl
                            ?: 0L
                        // Example: prefetchedAt 1000, ttl 500 and now 1600 give 1500 < 1600, so
                        // the entry is tracked as expired; with now 1400 it is kept. An entry
                        // lacking either id, or not marked as prefetched, is never expired here.
                        if (prefetchedAPIResponse.resultId != null && prefetchedAPIResponse.resultUniqueId != null
                            && prefetchedAPIResponse.isPrefetchedResult
                            && hasPrefetchedAt + ttl < System.currentTimeMillis()
                        ) {
                            val resultPreFetchTracker: HomeResultPreFetchTracker =
                                prefetchHelper.tracker

                            resultPreFetchTracker.trackResult(
                                prefetchedAPIResponse.resultId!!,
                                prefetchedAPIResponse.resultUniqueId!!,
                                "expired"
                            )
                            expired = true
                        }
                    }
                    // After removal, later lookups for this id no longer find the stale entry; the
                    // fresh request below is sent in both cases.
                    if (expired) {
                        (prefetchHelper.prefetchedResults as MutableMap<String, PrefetchedResultModel>).remove(lastRequestId)
                    }
                }
            }
            // Loading is set with value, so fetchSearchResults must be called on the main thread.
            searchResultsLiveData.value = Resource.loading(null)

            // The trace started here is stopped in both callbacks, so each request closes it
            // whether it succeeds or fails.
            TraceManager.startTrace2("O2_HOME_REQUEST")
            JumboPerfTrace.markStart("O2_HOME_REQUEST")
            dataFetcher.fetchSearchResults(searchResultsAPIRequestData, object : ResourceCallback<SearchAPIResponse> {
                override fun onFailure(inTest: Throwable?) {
                    TraceManager.stopTraceWithAttributes("O2_HOME_REQUEST", null)
                    JumboPerfTrace.logPerfTrace(
                        "O2_HOME_REQUEST",
                        JumboPerfTrace.PageName.HOME,
                        JumboPerfTrace.BusinessType.O2
                    )
                    // The error carries the throwable's message, or null when no throwable or
                    // message was given.
                    searchResultsLiveData.postValue(Resource.error(inTest?.message))
                }

                override fun onSuccess(response: SearchAPIResponse) {
                    // The response is stored with the request type it came from before any
                    // observer is notified.
                    storeResult(
                        coroutineScope,
                        response,
                        searchResultsAPIRequestData.requestType
                    )
                    TraceManager.stopTraceWithAttributes("O2_HOME_REQUEST", null)
                    JumboPerfTrace.logPerfTrace(
                        "O2_HOME_REQUEST",
                        JumboPerfTrace.PageName.HOME,
                        JumboPerfTrace.BusinessType.O2
                    )
                    // Only normal and initial loads broadcast the floating view data; tab
                    // refreshes and other request types do not.
                    if (searchResultsAPIRequestData.requestType === RequestType.NORMAL || searchResultsAPIRequestData.requestType === RequestType.INITIAL) {
                        EventBus.post(
                            EventMessage(
                                PaymentStatusEvent,
                                response.tabFloatingViewData
                            )
                        )
                    }
                    // Success is posted last, after storage, tracing and the event.
                    searchResultsLiveData.postValue(Resource.success(response))
                }

            } ,coroutineScope)
        }
    }
}
