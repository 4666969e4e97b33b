/*
 * Keeps a per-tab cache of dining search responses and issues background search calls for tabs
 * near the selected one, so switching tabs can show results that are already loaded.
 * triggerPreFetch picks a window of tab items around the selected tab from tabItems and turns each
 * into a cache key through resolvePrefetchKey. It then hands each key to requestPrefetch, which
 * skips keys with a usable cached entry, cancels any earlier call for the key and enqueues a new
 * call tracked in pendingCalls. cacheSearchResponse stores responses under these keys, and
 * getPrefetchedResult reads them back. Config, validity and tab items are all looked up by
 * selectedTabId, so updatePrefetchConfig and updatePrefetchSnippetItems must run before
 * prefetching does anything.
 */
package com.zomato.dining.home.prefetch

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.utils.FilterAppliedIdsExtractor
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.commons.network.BaseGsonParser
import com.zomato.dining.search.SearchResultsSource
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.network.DiningSearchNetworkClient
import com.zomato.dining.search.source.BaseDiningSearchResultsRepoImpl
import com.zomato.ui.lib.data.action.OpenTabActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import java.util.Random

class DiningHomeListPrefetchHelper(
    val networkClient: DiningSearchNetworkClient? = null,
) {

    /**
     * Prefetch settings per selectedTabId; null until updatePrefetchConfig runs and again after
     * clearPrefetchConfig.
     */
    var prefetchConfigMap: HashMap<String, ResultPreFetchConfig?>? = null
    /**
     * Validity window in milliseconds per selectedTabId, added to an entry's prefetchedAt to judge
     * expiry; a missing value counts as 0.
     */
    var prefetchValidityMillis: HashMap<String, Long?>? = null
    /**
     * "0" marks the single-row layout, which changes how cache keys are built in
     * resolvePrefetchKey and which id requestPrefetch compares against the item.
     */
    var selectedTabId = "0"
    /**
     * Read only by clearAllQualifyingTabs; any value other than true makes it clear every cached
     * tab.
     */
    var prefetchEnabled: Boolean? = null
    var coroutineScope: CoroutineScope? = null
    var prefetchJob: Job? = null
    var prefetchedResults: HashMap<String, DiningPrefetchedResultModel> = HashMap()
    var tabItems: HashMap<String, List<BaseTabSnippetItem>> = HashMap()
    /**
     * In-flight calls by cache key, so a newer request for the same key or cancelPrefetchForTab
     * can cancel the older one.
     */
    var pendingCalls: HashMap<String, Call<DiningSearchAPIResponse>?> = HashMap()
    var tracker = DiningHomeResultPreFetchTracker()
    var appliedFilters: HashMap<String, MutableSet<String>> = HashMap()

    val separator = "_"

    /**
     * Post-body entries are added after the filter entry, so a post-body key of the same name
     * overwrites it. A null or empty set falls back to the helper-level appliedFilters.
     */
    fun buildParams(appliedFilters: Set<String>?,openTabActionData: OpenTabActionData?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params.put("", if (appliedFilters.isNullOrEmpty()) this.appliedFilters else appliedFilters)
        openTabActionData?.let {
            parsePostBody(it)?.let { params.putAll(it) }
        }
        return params
    }


    fun getPrefetchedResult(tabId: String?): DiningPrefetchedResultModel? {
        val prefetchedData = prefetchedResults[tabId]
        // The view event fires at most once per entry, and only for prefetched entries that carry
        // a resultUniqueId; the flag set below makes later reads skip tracking.
        if (prefetchedData?.isTracked == false && prefetchedData.resultUniqueId != null && prefetchedData.isPrefetchedResult) {
            tracker.trackPrefetchEvent(
                tabId ?: "",
                "pre_loaded_viewed",
                prefetchedData.resultUniqueId ?: "",
                "",
            )
            prefetchedResults[tabId]?.isTracked = true
        }
        return prefetchedData
    }

    fun updatePrefetchConfig(configMap: HashMap<String, ResultPreFetchConfig?>, validityMap: HashMap<String, Long?>) {
        prefetchConfigMap = configMap
        prefetchValidityMillis = validityMap
    }

    fun clearPrefetchConfig() {
        prefetchConfigMap = null
        prefetchValidityMillis = null
    }

    // Tab items of the single tab row are kept under "0", those of a list of rows under their index
    fun updatePrefetchSnippetItems(tabData: SearchTabData?, tabsData: List<SearchTabData?>?) {
        // When tabData is given, tabsData is ignored; entries already stored under other keys are
        // left in place.
        if (tabData != null) {
            (tabData.tabSnippet?.snippetData as? BaseTabSnippet)?.items?.let { tabItems["0"] = it }
        } else {
            tabsData?.forEachIndexed { index, tab ->
                (tab?.tabSnippet?.snippetData as? BaseTabSnippet)?.items?.let { tabItems[index.toString()] = it }
            }
        }
    }

    fun cancelPrefetchForTab(tabId: String?) {
        tabId?.let {
            // Only the network call is cancelled; any cached result for the key stays.
            pendingCalls[it]?.cancel()
            pendingCalls.remove(it)
        }
    }

    // With prefetch enabled only the results under the main tab of tabId are dropped, otherwise all of them
    fun clearAllQualifyingTabs(tabId: String?) {
        // Example: tabId "12->5" gives mainKey "12", so keys "12" and "12->7" are removed while
        // "13->5" is kept.
        val mainKey = parseArrowPair(tabId)?.first ?: tabId
        // filter builds a separate list first, so removing from prefetchedResults inside forEach
        // does not modify the key set being iterated.
        prefetchedResults.keys.filter { prefetchEnabled != true || (parseArrowPair(it)?.first ?: it) == mainKey }.forEach {
            cancelPrefetchForTab(it)
            prefetchedResults.remove(it)
        }
    }

    /**
     * A random long, the separator and the current time in milliseconds.
     */
    fun generateUniqueId(): String = Random().nextLong().toString() + separator + System.currentTimeMillis()

    /**
     * let is called without ?., so a missing config reaches the check as null; the result is then
     * true only through hasFallbackDelay.
     */
    fun canPrefetch(): Boolean = prefetchConfigMap?.get(selectedTabId).let { it != null && it.shouldDisablePrefetching != true } || hasFallbackDelay()


    // True when a valid response is cached and it is either not a prefetched one or past its validity window
    fun isPrefetchExpired(tabId: String?): Boolean {
        if (tabId != null && prefetchedResults.containsKey(tabId)) {
            val entry = prefetchedResults[tabId]
            if (entry?.searchResponse != null && entry.isValidNow) {
                if (entry.isPrefetchedResult || hasFallbackDelay()) {
                    // Example: a validity of 60000 keeps an entry fresh through prefetchedAt +
                    // 60000 inclusive; with no validity value it expires after its own
                    // millisecond.
                    val validityLimit = (prefetchValidityMillis?.get(selectedTabId) ?: 0L) + entry.prefetchedAt
                    if (System.currentTimeMillis() <= validityLimit) return false
                }
                return true
            }
        }
        // No entry, no response or isValidNow false all count as not expired.
        return false
    }

    fun resolvePrefetchKey(
        curTabId: String?,
        tabId: String?,
        reqParentId: String?,
        reqSubId: String?
    ): Pair<String?, Boolean> {
        var tabPrefetchId = tabId
        var useFallbackDelays = false
        // In single-row mode, when both request ids are given, the item equal to the parent gets
        // "parent->sub" and every other item is keyed by its own id and flagged for fallback
        // delays; without both ids the passed tabId is kept.
        if (selectedTabId == "0") {
            if (reqParentId != null && reqSubId != null) {
                if (curTabId == reqParentId) {
                    tabPrefetchId = "$curTabId->$reqSubId"
                } else {
                    tabPrefetchId = curTabId ?: ""
                    useFallbackDelays = true
                }
            }
        } else {
            // Example for the other layouts: parent "3" and item "9" give "3->9".
            tabPrefetchId = "$reqParentId->$curTabId"
        }
        return tabPrefetchId to useFallbackDelays
    }

    /**
     * True only when the selected tab has no config entry but a positive validity window. Cached
     * entries are then checked for expiry even when they are not marked as prefetched.
     */
    fun hasFallbackDelay() = prefetchConfigMap?.get(selectedTabId) == null && (prefetchValidityMillis?.get(selectedTabId)?.let { it > 0 } ?: false)

    fun requestPrefetch(
        entry: DiningPrefetchedResultModel?,
        tabId: String?,
        tabItem: BaseTabSnippetItem?,
        reason: String,
        useFallbackDelays: Boolean
    ) {
        val parsedIds = parseArrowPair(tabId)
        val cleanTabId = parsedIds?.first
        val reqId = parsedIds?.second

        // In single-row mode the parent part of the key (or the whole key) is compared with the
        // item id, otherwise the sub part; the comparison ignores case.
        val effectiveId = if (selectedTabId == "0") cleanTabId ?: tabId else reqId
        // Prefetching is skipped when the item has no id, when it is the tab already being shown,
        // or when a valid cached entry for the key is a loaded result or a prefetch that has not
        // yet expired.
        if (tabItem?.id == null || effectiveId.equals(tabItem.id, true) ||
            (prefetchedResults[tabId]?.let { it.searchResponse != null && it.isValidNow && !((it.isPrefetchedResult || hasFallbackDelay()) && isPrefetchExpired(tabId)) } == true)) return

        // The old call and cached entry are dropped before refetching, so the replaced entry is
        // not returned while the new call runs.
        tabId?.let {
            pendingCalls[it]?.cancel()
            pendingCalls.remove(it)
        }
        prefetchedResults.remove(tabId)

        // A replaced entry is reported as discarded with the trigger reason, but only when it has
        // both ids.
        entry?.resultId?.let { id ->
            entry.resultUniqueId?.let { uid ->
                tracker.trackPrefetchEvent(id, "pre_loaded_discarded", uid, reason)
            }
        }

        val id = tabId ?: ""
        val action = tabItem?.clickAction?.actionData as? OpenTabActionData
        val android = entry?.searchResponse?.previousSearchParams
        val opnsrch = entry?.searchResponse?.previousSearchParamsV2
        // A re-request for an entry that had a response reuses the filters last applied to it and
        // skips the post body. Without a response, the tab's action post body is used with
        // helper-level filters.
        val queryParams = if (entry?.searchResponse != null) buildParams(entry.appliedFilterList,null) else buildParams(null,action)

        val callback = PrefetchResultCallback(this, id, entry, useFallbackDelays)
        // Marked as a PRE_FETCH request; previous search params come from the cached response and
        // are null when there is none.
        val params = SearchResultsSource.SearchResultsAPIRequestData(null, null, null, android, opnsrch, false, queryParams, requestType = RequestType.PRE_FETCH)
        val requestUrl = BaseDiningSearchResultsRepoImpl.buildQueryParams(params)

        val key = StringBuilder().append(params.searchResultType.url).toString()
        val call: Call<DiningSearchAPIResponse>? = networkClient?.fetchSearchResults(key, requestUrl)
        call?.enqueue(BaseDiningSearchResultsRepoImpl.SearchResultsCallback(responseCallback = callback))
        // For a non-null tabId the earlier removal already cleared this slot.
        pendingCalls[id]?.cancel()
        pendingCalls[id] = call
    }

    fun triggerPreFetch(
        tabId: String?,
        parentTabId: String?,
        subTabId: String?,
        forceApiCall: Boolean
    ) {
        if (tabId == null) return
        // Nothing runs when coroutineScope is null, and prefetchJob is then null.
        prefetchJob = coroutineScope?.launch {
            val reason = if (forceApiCall) "filter_changed" else "tab_changed"
            val tabItemList = tabItems[selectedTabId]
            var selectedTabIndex = -1
            // With both request ids, single-row mode locates the selected tab by the parent id and
            // other layouts by the sub id; otherwise tabId is used. All lookups ignore case.
            if (parentTabId != null && subTabId != null) {
                selectedTabIndex = if (selectedTabId == "0") {
                    tabItemList?.indexOfFirst { it.id.equals(parentTabId, true) } ?: -1
                } else {
                    tabItemList?.indexOfFirst { it.id.equals(subTabId, true) } ?: -1
                }
            } else {
                selectedTabIndex = tabItemList?.indexOfFirst { it.id.equals(tabId, true) } ?: -1
            }

            val start: Int
            var end: Int

            // Example with 5 items, edge count 2 and mid count 1: index 2 gives 1..3, index 0
            // gives 0..2, index 4 gives 2..4. An id that is not found visits only index 0.
            if (selectedTabIndex == -1) {
                start = 0
                end = 0
            } else if (selectedTabIndex == 0) {
                start = selectedTabIndex
                end = start + (prefetchConfigMap?.get(selectedTabId)?.edgeTabPrefetchCount ?: 0)
            } else if (selectedTabIndex == (tabItemList?.size ?: 0) - 1) {
                end = selectedTabIndex
                start = selectedTabIndex - (prefetchConfigMap?.get(selectedTabId)?.edgeTabPrefetchCount ?: 0)
            } else {
                val count = prefetchConfigMap?.get(selectedTabId)?.midTabPrefetchCount ?: 0
                start = selectedTabIndex - count
                end = selectedTabIndex + count
            }

            for (i in start..end) {
                // Indices outside the list give a null item, which requestPrefetch skips because
                // it has no id.
                val currentItem = tabItemList?.getOrNull(i)
                val currentTabId = currentItem?.id ?: ""
                val (prefetchId, isFallback) = resolvePrefetchKey(currentTabId, tabId, parentTabId, subTabId)
                requestPrefetch(
                    prefetchedResults[prefetchId],
                    prefetchId,
                    tabItemList?.getOrNull(i),
                    reason,
                    isFallback
                )
            }

            // Forced ids run only on filter changes and are matched case-sensitively, unlike the
            // window lookup; an id with no matching item yields null and is skipped.
            if (forceApiCall) {
                prefetchConfigMap?.get(selectedTabId)?.forcedPreFetchIds?.ifEmpty { null }?.let { ids ->
                    for (forcedId in ids) {
                        val item = tabItemList?.firstOrNull { it.id.equals(forcedId, false) }
                        val (prefetchId, isFallback) = resolvePrefetchKey(forcedId, tabId, parentTabId, subTabId)
                        requestPrefetch(prefetchedResults[prefetchId], prefetchId, item, reason, isFallback)
                    }
                }
            }
        }
        prefetchJob?.start()
    }

    /**
     * LOAD_MORE appends the new results to a non-empty existing list. Any other request type, or
     * an empty existing list, replaces the results and refreshes filterInfo and the applied filter
     * ids. An existing entry keeps its resultId, resultUniqueId and prefetchedAt, so a load-more
     * does not restart its validity window.
     */
    fun cacheSearchResponse(
        tabId: String?,
        searchResponse: DiningSearchAPIResponse,
        isPrefetchResult: Boolean?,
        requestType: RequestType,
        resultUniqueId: String?
    ) {
        if (tabId == null) return

        if (prefetchedResults.containsKey(tabId)) {
            // containsKey guarantees an entry here, and the map holds only non-null values.
            val existingModel = prefetchedResults[tabId] as DiningPrefetchedResultModel
            val existingResults = arrayListOf<SnippetResponseData>()

            if (
                existingModel.results.isNullOrEmpty().not() &&
                requestType == RequestType.LOAD_MORE
            ) {
                existingModel.results?.let {
                    existingResults.addAll(it)
                }
            } else {
                existingModel.filterInfo = searchResponse.filterInfo
                existingModel.appliedFilterList =
                    existingModel.filterInfo?.let { it2 -> FilterAppliedIdsExtractor.getAppliedFilterIds(it2) }
                        ?: HashSet()
            }
            searchResponse.results?.let {
                existingResults.addAll(it)
            }

            existingModel.searchResponse = searchResponse
            existingModel.results = existingResults
            // A null flag keeps the entry's current prefetched state.
            existingModel.isPrefetchedResult =
                isPrefetchResult ?: existingModel.isPrefetchedResult
            // Marks the entry usable again for isPrefetchExpired and requestPrefetch.
            existingModel.isValidNow = true
            prefetchedResults[tabId] = existingModel
        } else {
            val newModel = DiningPrefetchedResultModel()
            newModel.isPrefetchedResult = isPrefetchResult ?: false
            newModel.searchResponse = searchResponse
            newModel.filterInfo = searchResponse.filterInfo
            newModel.appliedFilterList =
                newModel.filterInfo?.let { FilterAppliedIdsExtractor.getAppliedFilterIds(it) } ?: HashSet()
            newModel.resultId = tabId
            newModel.currentState = null
            newModel.isValidNow = true
            // prefetchedAt is set only on creation and starts the validity window; a unique id is
            // generated when the caller passes none.
            newModel.resultUniqueId = resultUniqueId ?: generateUniqueId()
            newModel.prefetchedAt = System.currentTimeMillis()
            // An empty results list leaves results unset rather than empty.
            searchResponse.results?.let { if (it.isNotEmpty()) newModel.results = ArrayList(it) }
            prefetchedResults[tabId] = newModel
        }
    }

    companion object {
        // Safely parse keys like "parent->subtab"
        fun parseArrowPair(raw: String?): Pair<String, String>? {
            // Only the first two parts are used: "a->b->c" gives ("a", "b") and "a->" gives ("a",
            // "").
            if (raw == null || !raw.contains("->")) return null
            val parts = raw.split("->")
            return if (parts.size > 1) parts[0] to parts[1] else null
        }

        fun parsePostBody(actionData: OpenTabActionData?): HashMap<String, Any?>? {
            // A parse failure is logged and yields null, so buildParams then adds no post-body
            // entries.
            try {
                val postBodyMap =
                    BaseGsonParser.fromJson<HashMap<String, Any?>>(
                        actionData?.postBody,
                        HashMap<String, Any?>().javaClass,
                        "DiningSdk"
                    )
                return postBodyMap
            } catch (e: Exception) {
                AtomicLibGlobals.provider?.logException(e)
            }
            return null
        }
    }
}
