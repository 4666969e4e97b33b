/*
 * Serves dining search results for a tab, either from a prefetched result held by prefetchHelper
 * or by delegating the request to dataFetcher. Calls share inherited state: firstLoad,
 * cacheEnabled, needsRefresh, currentTabId and the request and previous value maps. On a network
 * success the callback rebuilds currentTabId as an arrow-joined chain of the selected tab ids, and
 * records the selected ids per row position. It then pushes the per-position prefetch configs and
 * TTLs into the helper and caches the response under that chain. currentTabId must be rebuilt
 * before cacheSearchResponse runs, because the cache entry is keyed by it.
 */
package com.zomato.dining.search.source

import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.commons.network.ResourceCallback
import com.zomato.dining.home.prefetch.DiningHomeListPrefetchHelper
import com.zomato.dining.search.SearchResultsSource
import com.zomato.dining.search.SearchResultsSource.SearchResultsAPIRequestData
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.dining.search.prefetch.BaseDiningSearchCachedResultRepoImpl
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem

class CachedSearchResultsRepoImpl(val dataFetcher: SearchResultsSource) :
    BaseDiningSearchCachedResultRepoImpl(), CachedSearchResultsSource {

    /**
     * One helper per repo instance, built on dataFetcher's network service; it holds the
     * prefetched results looked up by tab id further down.
     */
    val prefetchHelper = DiningHomeListPrefetchHelper(dataFetcher.getNetworkService())

    /**
     * On a cache hit the method returns without calling responseCallback, so the result reaches
     * observers only through getResultLiveData.
     */
    override fun fetchSearchResults(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResourceCallback<in DiningSearchAPIResponse>
    ) {

        // The first request is always treated as INITIAL
        searchResultsAPIRequestData.requestType =
            if (firstLoad) RequestType.INITIAL else searchResultsAPIRequestData.requestType

        // A FILTERS request, or the first call after cacheEnabled was set, clears the qualifying
        // prefetched tabs for currentTabId; resetting cacheEnabled makes that clear happen once
        // per enable.
        if (cacheEnabled == true || searchResultsAPIRequestData.requestType == RequestType.FILTERS) {
            prefetchHelper.clearAllQualifyingTabs(currentTabId)
            if (cacheEnabled == true) {
                cacheEnabled = false
            }
        }

        // An in-flight prefetch for this tab is cancelled so it does not run alongside the result
        // being loaded now.
        if (prefetchHelper.canPrefetch()) {
            prefetchHelper.cancelPrefetchForTab(currentTabId)
        }

        // Serve a valid prefetched result instead of calling the API
        if (isCacheableType(searchResultsAPIRequestData.requestType)) {
            cancelPendingRequests()

            val requestType = searchResultsAPIRequestData.requestType
            if (isCacheableType(requestType)) {
                currentTabId?.let { currentTabId ->
                    val cachedSearchResultsModel =
                        prefetchHelper.getPrefetchedResult(currentTabId)
                    // requestRefresh and the live-data update happen even when no prefetched
                    // result exists, so observers may receive null. Only a non-null result ends
                    // the call; a null result, or a null currentTabId, falls through to the API
                    // call.
                    requestRefresh(requestType)
                    getResultLiveData().value = cachedSearchResultsModel

                    if (cachedSearchResultsModel != null) {
                        return
                    }
                }
            }
        }

        dataFetcher.fetchSearchResults(
            searchResultsAPIRequestData,
            object : DiningSearchSource.SearchResultCallback {
                override fun onSuccess(response: DiningSearchAPIResponse) {

                    val currentRequestType = searchResultsAPIRequestData.requestType

                    // firstLoad stays true until a response carries non-null results, so every
                    // request before that is forced to INITIAL.
                    if (firstLoad && response.results != null) {
                        firstLoad = false
                    }

                    (response.tabData?.tabSnippet?.snippetData as? BaseTabSnippet)?.items
                        ?.takeIf(List<*>::isNotEmpty)
                        ?.let { items ->
                            val id = items.firstOrNull { it.isSelected == true }?.id
                            // The selected tab id replaces currentTabId and is stored under key
                            // "0"; with items "x" and "y" and "y" selected, currentTabId becomes
                            // "y". If none is selected, both become null.
                            currentTabId = id
                            getRequestValues()["0"] = id
                        }

                    val tabsData = response.tabsData
                    // Without a request pair both ids are "", which matches neither "0" nor "1",
                    // so the fallback branches in the loop are skipped.
                    val (initialPosId, initialSubPosId) = getRequestPair() ?: Pair("", "")

                    if ((currentRequestType == RequestType.INITIAL || needsRefresh) && !tabsData.isNullOrEmpty()) {

                        // With a request pair present, the chain is rebuilt from an empty start
                        // instead of extending the id set just above.
                        if (getRequestPair() != null && !currentTabId.isNullOrEmpty()) {
                            currentTabId = ""
                        }

                        var parentTabId = ""
                        var childTabId = ""

                        // Index 0 is the parent row and every later index is a child row. For a
                        // parent "a" and a child "b" the child branch yields "a->b". A row without
                        // snippet data falls back to getRequestPair(), but only at the position it
                        // names.
                        tabsData?.forEachIndexed { index, tab ->
                            val tabSnippetData = tab?.tabSnippet?.snippetData as? BaseTabSnippet
                            if (index == 0) {
                                if (tabSnippetData != null) {
                                    val newParentTabId =
                                        tabSnippetData.items?.find { it.isSelected == true }?.id
                                    getRequestValues()[index.toString()] = newParentTabId
                                    val newTabIdChain =
                                        joinWithArrow(currentTabId ?: "", newParentTabId ?: "")
                                    currentTabId = newTabIdChain
                                    parentTabId = newTabIdChain ?: ""
                                } else if (initialPosId == "0") {
                                    getRequestValues()[index.toString()] = initialSubPosId
                                    val newTabIdChain =
                                        joinWithArrow(currentTabId ?: "", initialSubPosId ?: "")
                                    currentTabId = newTabIdChain
                                    parentTabId = newTabIdChain ?: ""
                                }
                            } else {
                                if (tabSnippetData != null) {
                                    val newChildTabId = tabSnippetData.items?.find { it.isSelected == true }?.id
                                    childTabId = newChildTabId ?: ""
                                    getRequestValues()[index.toString()] = newChildTabId
                                    // Unlike the parent branch, this appends to the chain directly
                                    // with "->" rather than through joinWithArrow.
                                    currentTabId = "$currentTabId->${newChildTabId}"
                                } else if (initialPosId == "1") {
                                    // The parent id is taken from key "0", which the index-0 pass
                                    // of this loop or the single-tab block above has just written.
                                    parentTabId = getRequestValues()["0"] ?: ""
                                    childTabId = initialSubPosId ?: ""
                                    currentTabId =
                                        joinWithArrow(parentTabId, childTabId)
                                }
                            }
                        }

                        // needsRefresh is one-shot and is cleared after the tabs have been
                        // rebuilt once.
                        if (needsRefresh) needsRefresh = false

                        // A pair is recorded only when both ids were filled in this pass; parent
                        // "a" and child "b" store "b" under key "a".
                        if (parentTabId.isNotEmpty() && childTabId.isNotEmpty()) {
                            getPreviousValues().put(parentTabId, childTabId)

                        }
                    }

                    // With no tab data of either kind, the prefetch config is dropped and nothing
                    // is cached.
                    if (response.tabData == null && response.tabsData == null)
                        prefetchHelper.clearPrefetchConfig()
                    else {

                        val tabData = response.tabData
                        val tabsData = response.tabsData

                        val prefetchConfigMap = HashMap<String, ResultPreFetchConfig?>()

                        val prefetchAPIValidityMap = HashMap<String, Long?>()

                        // A single tabData takes precedence over tabsData. When the response omits
                        // a config, the helper's existing config for the same key is kept. The TTL
                        // prefers prefetchConfig.resultTtl, then the tab's own resultTtl, and may
                        // end up null.
                        if (tabData != null) {
                            prefetchConfigMap["0"] =
                                tabData.prefetchConfig ?: prefetchHelper.prefetchConfigMap?.get("0")

                            prefetchAPIValidityMap["0"] =
                                tabData.prefetchConfig?.resultTtl
                                    ?: tabData.resultTtl

                            prefetchHelper.updatePrefetchConfig(
                                prefetchConfigMap,
                                prefetchAPIValidityMap
                            )

                        } else if (tabsData?.isNotEmpty() == true) {

                            // Keys follow row positions, so three rows give keys "0", "1" and "2",
                            // matching the keys in getRequestValues.
                            tabsData.forEachIndexed { index, tabs ->
                                prefetchConfigMap[index.toString()] =
                                    tabs?.prefetchConfig
                                        ?: prefetchHelper.prefetchConfigMap?.get(index.toString())

                                prefetchAPIValidityMap[index.toString()] =
                                    tabs?.prefetchConfig?.resultTtl
                                        ?: tabs?.resultTtl


                            }

                            prefetchHelper.updatePrefetchConfig(
                                prefetchConfigMap,
                                prefetchAPIValidityMap
                            )
                        }

                        // canPrefetch is checked after updatePrefetchConfig, so it reflects the
                        // configuration that came with this response.
                        if (prefetchHelper.canPrefetch()) {
                            if ((null != response.tabData?.tabSnippet) || (response.tabsData != null)) {
                                prefetchHelper.updatePrefetchSnippetItems(
                                    response.tabData,
                                    response.tabsData
                                )
                                (prefetchHelper.tabItems?.get(prefetchHelper.selectedTabId) as? ArrayList<BaseTabSnippetItem>)?.let {
                                    prefetchHelper.tracker.snippetItems = it
                                }
                            }
                        }

                        if (prefetchHelper.canPrefetch()) {
                            // The prefetch job is cleared and the response is stored under the
                            // freshly built currentTabId chain. A null request type is cached as
                            // NORMAL.
                            prefetchHelper.prefetchJob = null
                            prefetchHelper.cacheSearchResponse(
                                currentTabId,
                                response,
                                null,
                                currentRequestType ?: RequestType.NORMAL,
                                null
                            )
                        }
                    }

                    // requestRefresh runs after caching and before the caller is notified.
                    requestRefresh(currentRequestType)

                    responseCallback.onSuccess(response)
                }

                // Failures are forwarded unchanged and no state is touched, so firstLoad and
                // currentTabId keep their values.
                override fun onFailure(throwable: Throwable?) {
                    responseCallback.onFailure(throwable)
                }
            })
    }

    /**
     * Clears dataFetcher; fetchSearchResults calls this before serving a cacheable request from
     * the prefetch cache.
     */
    fun cancelPendingRequests() {
        dataFetcher.clear()
    }
}
