/*
 * Keeps a per-tab cache of search results for a tab strip and fires background search requests for
 * tabs near the selected one, so a tab switch can show results at once. triggerPreFetch picks a
 * window of neighbouring tab items from tabItems, maps each to a cache key with resolveTabKey and
 * passes it to firePrefetchRequest. That method drops an unusable cached entry, builds request
 * parameters, enqueues a call and records it in pendingRequests. storeSearchResult writes
 * responses into prefetchedResults, which getPrefetchedResult, isResultStale and the scroll-state
 * accessors read. Config lookups key on currentTabKey, so it and setTabItems should be set before
 * prefetching.
 */
package com.library.zomato.ordering.home.prefetch

import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.android.zcommons.search.data.SearchTabData
import android.os.Parcelable
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.orderscheduling.OrderSchedulingConstants
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.network.SearchApi
import com.library.zomato.ordering.searchv14.source.BaseSearchResultsRepoImpl
import com.library.zomato.ordering.smartmenu.helpers.AsciiStringHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.utils.FilterAppliedIdsExtractor
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.utils.MapUtils
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import java.lang.ref.WeakReference
import java.util.Random

class HomeListPrefetchHelper(val searchNetwork: SearchApi? = null) {
    /**
     * Validity window in milliseconds per tab row key, looked up with currentTabKey and added to
     * an entry's prefetchedAt in isResultStale; a missing or zero value means no window.
     */
    var validityOffsets: HashMap<String, Long?>? = null
    /**
     * Prefetch settings per tab row key (edge and middle window sizes, disable switch, forced
     * ids), always read through currentTabKey.
     */
    var prefetchConfigs: HashMap<String, ResultPreFetchConfig?>? = null
    /**
     * Cached results keyed by tab key, either a plain tab id or "parent->child"; each stored
     * model's resultId equals its key.
     */
    var prefetchedResults = HashMap<String, PrefetchedResultModel>()
    /**
     * "0" selects the single or top tab row; other values are the row index strings written by
     * setTabItems.
     */
    var currentTabKey: String = "0"
    var coroutineScope: CoroutineScope? = null
    var prefetchJob: Job? = null
    var tabItems = HashMap<String, MutableList<BaseTabSnippetItem>?>()
    /**
     * In-flight prefetch calls by tab key, so a newer request or cancelPrefetches can cancel them;
     * a value is null when searchNetwork is null.
     */
    var pendingRequests = HashMap<String, Call<SearchAPIResponse>?>()
    var prefetchFlag: Boolean? = null
    val keySeparator = "_"
    var tracker = HomeResultPreFetchTracker()
    /**
     * Weakly held, so once the provider is collected buildRequestParams sends no default params
     * and uses an empty string as the filter key.
     */
    var paramsProviderRef: WeakReference<ParamsProvider>? = null
    /**
     * Filter values sent under the filter key whenever buildRequestParams gets no non-empty tab
     * set.
     */
    var filterSelections: HashMap<String, MutableSet<String>?> = hashMapOf()

    /**
     * True while filters apply to the current tab only; otherwise filter changes reach every
     * cached tab.
     */
    var locationModeEnabled: Boolean? = null

    interface ParamsProvider {
        fun getDefaultParams(): HashMap<String, Any>
        fun getFilterKey(): String?
    }

    /**
     * Marker for the object that owns this helper's prefetches (the home list view model).
     */
    interface PrefetchListener : ParamsProvider

    private var listener: PrefetchListener? = null

    fun setListener(listener: PrefetchListener?) {
        this.listener = listener
    }

    /**
     * Cancels every enqueued call before the coroutine job, because cancelling the job does not
     * stop calls it has already enqueued.
     */
    fun cancelPrefetches() {
        pendingRequests.values.forEach { it?.cancel() }
        pendingRequests.clear()
        prefetchJob?.cancel()
    }

    /** Cancels the in-flight prefetch for one tab key and forgets it. */
    fun cancelActiveCall(tabKey: String) {
        pendingRequests.remove(tabKey)?.cancel()
    }

    /** Drops a cached result, tracking it with the reason it was dropped. */
    fun removePrefetch(prefetchedResultModel: PrefetchedResultModel, reason: String) {
        // Tracking runs first, while the model still holds its ids; a model with a null resultId
        // is neither tracked nor removed.
        trackResultEvent(prefetchedResultModel, reason)
        prefetchedResultModel.resultId?.let { prefetchedResults.remove(it) }
    }

    fun getScrollStateForTab(tabKey: String): Parcelable? = prefetchedResults[tabKey]?.currentState

    fun setScrollStateForTab(tabKey: String, scrollState: Parcelable?) {
        prefetchedResults[tabKey]?.currentState = scrollState
    }

    /**
     * Tab items of a single tab row go under "0"; several rows are keyed by their index.
     */
    fun setTabItems(tabData: SearchTabData?, tabsData: List<SearchTabData?>?) {
        if (tabData != null) {
            // A single tab row takes priority, and the indexed list is ignored; a row whose
            // snippet is not a BaseTabSnippet is stored as null.
            tabItems["0"] = (tabData.tabSnippet?.snippetData as? BaseTabSnippet)?.items?.toMutableList()
        } else {
            tabsData?.forEachIndexed { index, data ->
                tabItems[index.toString()] = (data?.tabSnippet?.snippetData as? BaseTabSnippet)?.items?.toMutableList()
            }
        }
    }

    fun setTabItemsInTracker() {
        // Copies the current row's items, so later edits to the lists in tabItems do not reach the
        // tracker's list.
        tracker.snippetItems = ArrayList(tabItems[currentTabKey].orEmpty())
    }

    fun isPrefetchEnabled(): Boolean {
        val prefetchConfig = prefetchConfigs?.get(currentTabKey)
        // Example: no config for the row and an offset of 300 gives true through the delay-only
        // path; an offset of 0 gives false.
        return (prefetchConfig != null && prefetchConfig.shouldDisablePrefetching != true) || isDelayOnlyConfigured()
    }

    fun isDelayOnlyConfigured(): Boolean {
        // Counts as delay-only when the row has no prefetch config but has a positive validity
        // offset; both checks use currentTabKey, not any particular tab.
        return prefetchConfigs?.get(currentTabKey) == null && validityOffsets?.get(currentTabKey)?.let {
            it > 0
        } ?: false
    }

    fun buildRequestParams(tab: Set<String>?, actionData: OpenTabActionData?): HashMap<String, Any?> {
        // Order of filling: provider defaults, then the filter value, then the parsed post body of
        // actionData, which is merged last.
        val attemptedParams = HashMap<String, Any?>()
        val provider = paramsProviderRef?.get()
        MapUtils.putAll(attemptedParams, provider?.getDefaultParams())
        val filterKey = provider?.getFilterKey() ?: ""
        // A non-empty tab set (such as a cached entry's applied filter ids) is sent in place of
        // the shared filterSelections.
        attemptedParams[filterKey] = if (!tab.isNullOrEmpty()) tab else filterSelections
        actionData?.let { MapUtils.putAll(attemptedParams, parsePostBody(it)) }
        return attemptedParams
    }

    fun getPrefetchedResult(tabKey: String?): PrefetchedResultModel? {
        val resultModel = tabKey?.let { prefetchedResults[it] }
        val uniqueId = resultModel?.resultUniqueId
        // A cached prefetch result is tracked as viewed once; isTracked blocks repeats until the
        // entry is replaced.
        if (resultModel != null && !resultModel.isTracked && uniqueId != null && resultModel.isPrefetchedResult) {
            tracker.trackEvent(tabKey ?: "", "pre_loaded_viewed", uniqueId, "", "")
            tabKey?.let { prefetchedResults[it] }?.isTracked = true
        }
        return resultModel
    }

    fun trackResultEvent(prefetchedResultModel: PrefetchedResultModel?, tag: String?) {
        val resultId = prefetchedResultModel?.resultId
        val uniqueId = prefetchedResultModel?.resultUniqueId
        if (resultId != null && uniqueId != null) {
            tracker.trackResult(resultId, uniqueId, tag)
        }
    }

    fun firePrefetchRequest(
        prefetchedResultModel: PrefetchedResultModel?,
        tab: String?,
        newTabItem: BaseTabSnippetItem?,
        tag: String?,
        forcedFetchRequired: Boolean
    ) {
        // newTab is the id segment that matches the row: the parent part at row "0", else the
        // child part, which is null for a key without "->".
        val tabPair = splitTabPair(tab)
        var newTab = if (currentTabKey == "0") {
            tabPair?.first ?: tab
        } else {
            tabPair?.second
        }

        // Fires only for an item whose id differs from that segment, so the selected tab's own
        // item is skipped, and only when isResultStale reports no usable cached entry for the key.
        if (newTabItem?.id != null && !newTab.equals(newTabItem.id, true) && !isResultStale(tab)) {
            tab?.let { pendingRequests[it]?.cancel() }
            tab?.let { pendingRequests.remove(it) }
            tab?.let { prefetchedResults.remove(it) }
            trackResultEvent(prefetchedResultModel, tag)
            // Any old call and cached entry for this key are gone at this point, and the new call
            // is stored under the same key.
            newTab = tab ?: ""

            val queryParams = prefetchedResultModel?.searchResponse?.previousSearchParams
            val extra = prefetchedResultModel?.searchResponse?.previousSearchParamsV2
            val sharedTag = OrderSchedulingConstants.sharedTag
            // A cached response supplies its applied filter ids; with none, the parameters come
            // from the item's open-tab post body.
            val requestParams = if (prefetchedResultModel?.searchResponse != null) {
                buildRequestParams(prefetchedResultModel.appliedFilterList, null)
            } else {
                buildRequestParams(null, newTabItem.clickAction?.actionData as? OpenTabActionData)
            }
            val searchResultsAPIRequestData =
                BaseSearchResultsRepo.SearchResultsAPIRequestData(
                    null,
                    null,
                    null,
                    queryParams,
                    extra,
                    false,
                    requestParams,
                    null,
                    null,
                    sharedTag,
                    RequestType.PRE_FETCH
                )
            // Carries this helper, the cache key, the prior model and the forced flag into the
            // response callback.
            val preFetchRepositorySource: ResultPrefetchCallback =
                ResultPrefetchCallback(this, newTab, prefetchedResultModel, forcedFetchRequired)
            var call: Call<SearchAPIResponse>? = null
            // Parameters go as a query map when both caching switches are on, else as a prebuilt query string
            if (BasePreferencesManager.getBoolean("disable_akamai_caching", true) && (
                        android.support.v4.media.d.C("disable_akamai_caching_firebase"))) {
                val apiParameters =
                    BaseSearchResultsRepoImpl.RequestParamsHelper.buildQueryMap(
                        searchResultsAPIRequestData
                    )
                call = searchNetwork?.searchWithDeviceSpecs(
                    java.lang.StringBuilder().append(searchResultsAPIRequestData.searchResultType.url)
                        .toString(),
                    apiParameters,
                    BasePreferencesManager.getString("is-ar-capable", "0"),
                    AsciiStringHelper.getPrintableAsciiString()
                )
                call?.enqueue(
                    BaseSearchResultsRepoImpl.SearchResultsCallback(preFetchRepositorySource)
                )
            } else {
                val urlBuilder = java.lang.StringBuilder().append(searchResultsAPIRequestData.searchResultType.url)
                    .append("?")
                    .append(
                        BaseSearchResultsRepoImpl.RequestParamsHelper.buildQueryString(
                            searchResultsAPIRequestData
                        )
                    )
                call = searchNetwork?.searchWithHeaders(
                    urlBuilder.toString(),
                    BasePreferencesManager.getString("is-ar-capable", "0"),
                    AsciiStringHelper.getPrintableAsciiString()
                )
                call?.enqueue(
                    BaseSearchResultsRepoImpl.SearchResultsCallback(preFetchRepositorySource)
                )
            }
            // Replaces whatever call is stored under the key, cancelling the previous one first.
            pendingRequests[newTab]?.cancel()
            pendingRequests[newTab] = call
        }
    }

    fun triggerPreFetch(
        tab: String?,
        firstTab: String?,
        secondTab: String?,
        forcedFetchRequired: Boolean
    ) {
        // With a null tab nothing is launched and prefetchJob keeps its previous value.
        if (tab == null) {
            return
        }
        // Nothing runs when coroutineScope is null; prefetchJob then becomes null.
        prefetchJob = coroutineScope?.launch {

            // The tag is reported when firePrefetchRequest drops a cached entry.
            val tag = if (forcedFetchRequired) "filter_changed" else "tab_changed"

            val tabs = tabItems[currentTabKey]
            // The selected position comes from the parent id at row "0" and the child id otherwise
            // when both nested ids are given, else from tab; it is -1 when no item matches and
            // null when the row has no items.
            val currentSelectedTabIndex: Int? =
                if (firstTab != null && secondTab != null) {
                    if (currentTabKey == "0") {
                        tabs?.indexOfFirst { firstTab.equals(it.id, true) }
                    } else {
                        tabs?.indexOfFirst { secondTab.equals(it.id, true) }
                    }
                } else {
                    tabs?.indexOfFirst { tab.equals(it.id, true) }
                }

            val prefetchCountOnEdge = prefetchConfigs?.get(currentTabKey)?.edgeTabPrefetchCount ?: 0
            val prefetchCountOnMiddle = prefetchConfigs?.get(currentTabKey)?.midTabPrefetchCount ?: 0

            var startIndex = 0
            val endIndex: Int
            val lastIndex = tabs?.size?.dec()

            // Example with 5 items, edge 2, middle 1: selected 0 gives 0..2, selected 4 gives
            // 2..4, selected 2 gives 1..3, and no match gives 0..0. Null items make the null index
            // equal the null lastIndex, giving 0..0.
            when {
                currentSelectedTabIndex == -1 -> {
                    startIndex = 0
                    endIndex = 0
                }
                currentSelectedTabIndex == 0 -> {
                    startIndex = 0
                    endIndex = prefetchCountOnEdge
                }
                currentSelectedTabIndex == lastIndex -> {
                    endIndex = lastIndex ?: 0
                    startIndex = lastIndex?.let {
                        it - prefetchCountOnEdge
                    } ?: 0
                }
                else -> {
                    startIndex = currentSelectedTabIndex?.let {
                        it - prefetchCountOnMiddle
                    } ?: 0
                    endIndex = startIndex + prefetchCountOnMiddle * 2
                }
            }
            // The start can be negative (selected 1, middle 2 gives -1..3); getOrNull turns such
            // indices into null items, which firePrefetchRequest skips.
            for (i in startIndex..endIndex) {
                val prefetchTabId = tabs?.getOrNull(i)?.id ?: ""
                val updatedTabKey = resolveTabKey(prefetchTabId, tab, firstTab, secondTab)

                val prefetchModel = updatedTabKey.first?.let { prefetchedResults[it] }
                firePrefetchRequest(
                    prefetchModel,
                    updatedTabKey.first,
                    tabs?.getOrNull(i),
                    tag,
                    updatedTabKey.second
                )
            }

            // After a filter change, the configured forced ids are fetched as well, even outside
            // the window; an id with no matching item yields a null item and no request.
            if (forcedFetchRequired) {
                prefetchConfigs?.get(currentTabKey)?.forcedPreFetchIds?.let { preConfiguredPrefetchIds ->
                    if (preConfiguredPrefetchIds.isNotEmpty()) {
                        for (tabId in preConfiguredPrefetchIds) {
                            val newTabItem =
                                tabs?.firstOrNull { it.id == tabId }
                            val updatedTabKey = resolveTabKey(tabId, tab, firstTab, secondTab)

                            val resultModel = updatedTabKey.first?.let { prefetchedResults[it] }
                            firePrefetchRequest(
                                resultModel,
                                updatedTabKey.first,
                                newTabItem,
                                tag,
                                updatedTabKey.second
                            )
                        }
                    }
                }
            }
        }
        // launch already starts the coroutine by default, so this call has no further effect.
        prefetchJob?.start()
    }

    // Nested tabs are keyed as "parent->child"
    fun resolveTabKey(
        tabId: String,
        tab: String?,
        firstTab: String?,
        secondTab: String?
    ): Pair<String?, Boolean> {
        var newKey = tab
        var forcedFetchRequired = false
        // Example at row "0" with firstTab "a", secondTab "b": tabId "a" gives ("a->b", false) and
        // tabId "c" gives ("c", true). Without both nested ids the key stays tab.
        if (currentTabKey == "0") {
            if (firstTab != null && secondTab != null) {
                if (tabId == firstTab) {
                    newKey = tabId + "->" + secondTab
                } else {
                    forcedFetchRequired = true
                    newKey = tabId
                }
            }
        } else {
            // Inside a nested level, keys are always prefixed by firstTab, e.g. "a->b".
            newKey = firstTab + "->" + tabId
        }
        return Pair(newKey, forcedFetchRequired)
    }

    fun splitTabPair(tab: String?): Pair<String, String>? {
        return tab?.takeIf { it.contains("->") }
            ?.let { t ->
                val parts = t.split("->")
                // Only the first two parts are kept: "a->b->c" gives ("a", "b") and "a->" gives
                // ("a", "").
                if (parts.size > 1) {
                    Pair(parts[0], parts[1])
                } else {
                    null
                }
            }

    }

    fun storeSearchResult(
        tabKey: String?,
        response: SearchAPIResponse,
        isPrefetchResult: Boolean?,
        requestType: RequestType,
        resultUniqueId: String?
    ) {
        tabKey?.let {
            if (prefetchedResults.containsKey(it)) {
                val prefetchTab = prefetchedResults[it] as PrefetchedResultModel

                val newSnippets = ArrayList<SnippetResponseData>()
                val existingSnippets = prefetchTab.results
                // Load-more pages are appended to a non-empty cached list; any other request type
                // replaces the list and recomputes filter info and applied filter ids from the new
                // response.
                if (existingSnippets != null && existingSnippets.isNotEmpty() && requestType == RequestType.LOAD_MORE) {
                    newSnippets.addAll(existingSnippets)
                } else {
                    prefetchTab.filterInfo = response.filterInfo
                    prefetchTab.appliedFilterList = prefetchTab.filterInfo?.let { filterInfo: SearchData.FilterInfo ->
                        FilterAppliedIdsExtractor.getAppliedFilterIds(filterInfo)
                    } ?: HashSet()
                }
                response.results?.let { newSnippets.addAll(it) }

                prefetchTab.searchResponse = response
                prefetchTab.results = newSnippets
                // A null flag keeps the entry's earlier prefetch status. prefetchedAt and
                // resultUniqueId are not updated here, so the validity window still counts from
                // the first store.
                prefetchTab.isPrefetchedResult = isPrefetchResult ?: prefetchTab.isPrefetchedResult
                prefetchTab.isValidNow = true
                prefetchedResults[it] = prefetchTab
            } else {
                val resultModel = PrefetchedResultModel()
                resultModel.isPrefetchedResult = isPrefetchResult ?: false
                resultModel.searchResponse = response
                resultModel.filterInfo = response.filterInfo
                resultModel.appliedFilterList = resultModel.filterInfo?.let { filterInfo: SearchData.FilterInfo ->
                    FilterAppliedIdsExtractor.getAppliedFilterIds(filterInfo)
                } ?: HashSet()

                resultModel.resultId = it
                // A new entry starts with no saved scroll state, and it gets an id generated here
                // when the caller passes none.
                resultModel.currentState = null
                resultModel.isValidNow = true
                resultModel.resultUniqueId = resultUniqueId ?: generateUniqueId()
                resultModel.prefetchedAt = System.currentTimeMillis()

                val results = response.results
                // An empty or null result list leaves the model's results as they were when it was
                // built.
                if (results?.isNotEmpty() == true) {
                    resultModel.results = ArrayList(results)
                }

                prefetchedResults[it] = resultModel
            }
        }
    }

    /**
     * True only for an entry that has a response and isValidNow set, and that either is not a
     * prefetch result (with no delay-only config) or is still inside its window. Example:
     * prefetchedAt 1000, offset 500, now 1400 gives 1500 >= 1400, so true. A missing offset counts
     * as 0.
     */
    fun isResultStale(tabKey: String?): Boolean {
        // Every branch reads the entry under tabKey but takes its offset from currentTabKey. A
        // non-prefetch entry stays usable with no time limit unless a delay-only config applies.
        return tabKey != null && prefetchedResults.containsKey(tabKey) &&
                prefetchedResults[tabKey]?.searchResponse != null &&
                prefetchedResults[tabKey]?.isValidNow == true &&
                (!((prefetchedResults[tabKey]?.isPrefetchedResult == true) || isDelayOnlyConfigured()) ||
                        ((prefetchedResults[tabKey]?.prefetchedAt ?: 0L) +
                                (validityOffsets?.get(currentTabKey) ?: 0L) >= System.currentTimeMillis()))
    }

    /**
     * Random long, separator, current millis, e.g. "123_1000"; the random part may be negative.
     */
    fun generateUniqueId(): String = "${Random().nextLong()}${keySeparator}${System.currentTimeMillis()}"

    companion object {
        fun parsePostBody(actionDatum: OpenTabActionData?): HashMap<String, Any>? {
            try {
                val postBody = actionDatum?.postBody
                // The post body is read as a generic map; any failure, including the cast, is
                // logged and gives null.
                return CommonsKitHelper.fromJson(
                    HashMap::class.java,
                    postBody
                ) as HashMap<String, Any>?
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
            return null
        }
    }
}
