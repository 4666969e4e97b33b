/*
 * Keeps the search screen's tab selection state and connects it to a prefetch helper that caches
 * results per tab key. The current key in selectedTabId is one tab id or two ids joined as
 * "first->second". prefetchTab updates it when a tab slot changes, and storeResult rebuilds it
 * from the tabs marked selected in a response. A request normally passes through prepareRequest,
 * which may invalidate cached results and cancels the active call, then tryGetPrefetched, which
 * can serve a cached model through the LiveData, then storeResult, which saves the response with
 * its prefetch configs and TTLs and triggers the next prefetch. Filter sets, scroll state and
 * validity flags live in the helper, and the helper's locationModeEnabled flag decides whether
 * they are scoped to one key or to all keys.
 */
package com.library.zomato.ordering.searchv14.prefetch

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import kotlinx.coroutines.CoroutineScope

/**
 * Most methods work through getPrefetchHelper(), so they share that helper's cache, which is keyed
 * by the tab key held in selectedTabId.
 */
abstract class BaseSearchCachedResultRepoImpl : SearchPrefetchStore {
  /**
   * Receives the model looked up by tryGetPrefetched, including null when nothing is cached. It is
   * written with value, so that call must run on the main thread.
   */
  private val prefetchLiveData: MutableLiveData<PrefetchedResultModel> = MutableLiveData()
  /**
   * Maps a tab slot index as a string ("0" for the first row, "1" for the second) to the tab id
   * selected in that slot. prefetchTab and storeResult fill it, isSameRequest reads it, and
   * getAdditionalParams hands it out.
   */
  private var tabIdMap: HashMap<String?, String?> = HashMap()
  /**
   * Remembers, for each first-slot tab id, the second-slot id last paired with it, so prefetchTab
   * can restore "first->second" when that first tab is chosen again.
   */
  private var reverseTabMap: HashMap<String?, String?> = HashMap()
  /**
   * Last (extraId, tabId) passed to prefetchTab. storeResult uses it to fill a slot whose response
   * row carries no tab snippet.
   */
  private var tabPair: Pair<String?, String?>? = null
  /**
   * Starts empty. It becomes null when a single-row response has no selected item.
   */
  private var selectedTabId: String? = ""
  /**
   * Set by setRefreshing. When true, the next prepareRequest calls reset and then sets it back to
   * false.
   */
  private var resetRequested: Boolean? = null
  /**
   * Halves of selectedTabId as split by the helper, cached by updatePrefetchKeys and passed to
   * triggerPreFetch.
   */
  private var pairFirst: String? = null
  private var pairSecond: String? = null
  /**
   * Set when the key must be rebuilt from the next response. This happens for a first-slot tab
   * with no remembered second id, or through a toggle on TAB_REFRESH in single-slot mode.
   * storeResult clears it after rebuilding.
   */
  private var refreshFlag: Boolean = false
  /**
   * Stays true until a response with results arrives. Until then, prepareRequest forces every
   * request type to INITIAL.
   */
  private var isInitialRequest: Boolean = true

  companion object {
    /**
     * Builds a cache key and drops an empty side: ("a","") gives "a", ("","b") gives "b", and
     * ("a","b") gives "a->b".
     */
    @JvmStatic
    fun joinTabIds(
      first: String,
      second: String,
    ): String = when {
      first.isEmpty() -> second
      second.isEmpty() -> first
      else -> "$first->$second"
    }
  }

  /**
   * Called by tryGetPrefetched just before the cached lookup, and only when shouldPrefetch passes.
   */
  open fun onPrefetchRequested() {
    // Optional override point for repository implementations.
  }

  /**
   * Copies a toggle state into cached results stored under other keys. The entry whose key equals
   * selectedTabId (ignoring case) is skipped, and nothing happens while selectedTabId is null. A
   * snippet matches when its right toggle button, or the toggle a ToggleButtonHolder returns for
   * tabId, has that id ignoring case.
   */
  override fun setSelectedTab(
    tabId: String?,
    isSelected: Boolean,
  ) {
    with(getPrefetchHelper()) {
      selectedTabId?.let { key ->
        prefetchedResults
          .filterKeys { !it.equals(key, true) }
          .forEach { (_, model) ->
            // Only the first snippet whose toggle matches the tab id is updated.
            model.results
              ?.firstOrNull {
                (
                  (
                    (it.snippetData as? RightToggleButtonHolder)?.rightToggleButton
                      ?: (it.snippetData as? ToggleButtonHolder)?.getToggleButton(tabId)
                  )?.id
                ).equals(tabId, true)
              }
              ?.let {
                ((it.snippetData as? RightToggleButtonHolder)?.rightToggleButton
                  ?: (it.snippetData as? ToggleButtonHolder)?.getToggleButton(tabId))?.isSelected =
                  isSelected
              }
          }
      }
    }
  }

  /**
   * Does nothing while prefetching is disabled. Otherwise it cancels pending prefetches and passes
   * "app_terminated" to removePrefetch for each entry that is marked as prefetched but not
   * tracked. Tracked entries and entries not marked as prefetched stay.
   */
  override fun clearPrefetch() {
    with(getPrefetchHelper()) {
      if (isPrefetchEnabled()) {
        cancelPrefetches()
        prefetchedResults.filter { !it.value.isTracked && it.value.isPrefetchedResult }.forEach {
          removePrefetch(it.value, "app_terminated")
        }
      }
    }
  }

  /**
   * Runs before a network request. A pending refresh from setRefreshing, or any FILTERS request,
   * invalidates cached results through reset. The helper's active call for the current key is then
   * cancelled.
   */
  fun prepareRequest(apiRequestData: BaseSearchResultsRepo.SearchResultsAPIRequestData) {
    apiRequestData.requestType =
      if (isInitialRequest) {
        RequestType.INITIAL
      } else {
        apiRequestData.requestType
      }
    if (resetRequested == true || apiRequestData.requestType == RequestType.FILTERS) {
      reset()
      if (resetRequested == true) {
        resetRequested = false
      }
    }

    with(getPrefetchHelper()) {
      if (isPrefetchEnabled()) {
        selectedTabId?.let { tabKey -> cancelActiveCall(tabKey) }
      }
    }
  }

  /**
   * Returns true when a cached model for the current key replaces the network call. Only a
   * TAB_REFRESH whose result the helper reports as stale gets past shouldPrefetch. The prefetch
   * keys are then refreshed, and the model, even a null one, is posted to the LiveData before the
   * null check.
   */
  fun tryGetPrefetched(
    apiRequestData: BaseSearchResultsRepo.SearchResultsAPIRequestData,
  ): Boolean {
    if (shouldPrefetch(apiRequestData.requestType)) {
      onPrefetchRequested()
      val requestType = apiRequestData.requestType
      if (shouldPrefetch(requestType) && selectedTabId != null) {
        getPrefetchHelper().getPrefetchedResult(selectedTabId).also { model ->
          updatePrefetchKeys(requestType)
          prefetchLiveData.value = model
          if (model != null) {
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Does nothing for LOAD_MORE or PULL_TO_REFRESH or while prefetching is disabled. The last
   * argument tells triggerPreFetch whether the request is a FILTERS request.
   */
  fun updatePrefetchKeys(requestType: RequestType?) {
    with(getPrefetchHelper()) {
      if (isPrefetchEnabled() && requestType != RequestType.LOAD_MORE && requestType != RequestType.PULL_TO_REFRESH) {
        getPrefetchHelper().splitTabPair(selectedTabId).run {
          pairFirst = this?.first
          pairSecond = this?.second
        }
        triggerPreFetch(
          selectedTabId,
          pairFirst,
          pairSecond,
          requestType == RequestType.FILTERS,
        )
      }
    }
  }

  /**
   * Null while prefetching is disabled, even if results are cached.
   */
  override fun getPrefetchedResult(): PrefetchedResultModel? =
    getPrefetchHelper().run {
      if (isPrefetchEnabled()) {
        getPrefetchedResult(selectedTabId)
      } else {
        null
      }
    }

  override fun prefetchTab(
    requestType: RequestType,
    tabId: String?,
    extraId: String?,
  ) {
    tabPair = Pair(extraId, tabId)
    // With one slot known, the key is just the new tab id. Each TAB_REFRESH flips refreshFlag, so
    // two in a row cancel out.
    if (tabIdMap.size == 1) {
      tabIdMap[extraId] = tabId
      selectedTabId = tabIdMap[extraId]
      if (requestType == RequestType.TAB_REFRESH) {
        refreshFlag = !refreshFlag
      }
    } else {
      // A second-slot change keeps the first slot's id, remembers the pairing and joins the two.
      // With slot "0" = "a", tabId "y" yields key "a->y" and reverseTabMap["a"] = "y".
      if (extraId == "1") {
        tabIdMap["0"].run {
          reverseTabMap[this] = tabId
          tabIdMap[extraId] = tabId
          selectedTabId = joinTabIds(this ?: "", tabId ?: "")
          refreshFlag = false
        }
      } else {
        // A first-slot tab that was never paired gets key "b" on its own and sets refreshFlag, so
        // storeResult rebuilds the key. A known tab reuses its remembered second id, for example
        // "b->z".
        if (reverseTabMap[tabId] == null) {
          refreshFlag = true
          tabIdMap[extraId] = tabId
          selectedTabId = joinTabIds(tabId ?: "", "")
        } else {
          reverseTabMap[tabId].run {
            tabIdMap[extraId] = tabId
            selectedTabId = joinTabIds(tabId ?: "", this ?: "")
            refreshFlag = false
          }
        }
      }
    }
  }

  /**
   * Adds filter ids to the helper's filterSelections and to cached results' appliedFilterList, and
   * does nothing while the key is null or empty. When locationModeEnabled is not true, the ids go
   * into every non-null set and every cached result. Otherwise they go only into the set for the
   * current key, or for its first id when the key splits, and into results whose key equals it or
   * shares that first id.
   */
  override fun setAppliedFilterIds(appliedFilters: Set<String>) {
    with(getPrefetchHelper()) {
      val parsedKey = getPrefetchHelper().splitTabPair(selectedTabId)
      if (!selectedTabId.isNullOrEmpty()) {
        with(filterSelections) {
          if (locationModeEnabled != true) {
            // A set for the current key, or for its first id, is created when missing so the new
            // ids have somewhere to go.
            if (parsedKey == null) {
              if (isNullOrEmpty()) {
                this[selectedTabId!!] = mutableSetOf<String>()
                this[selectedTabId]?.addAll(appliedFilters)
              } else {
                if (this[selectedTabId] == null) {
                  this[selectedTabId!!] = mutableSetOf<String>()
                }
                asIterable().forEach {
                  it.value?.addAll(appliedFilters)
                }
              }
            } else {
              if (isNullOrEmpty()) {
                this[parsedKey.first ?: ""] = mutableSetOf<String>()
                this[parsedKey.first]?.addAll(appliedFilters)
              } else {
                if (this[parsedKey.first ?: ""] == null) {
                  this[parsedKey.first ?: ""] = mutableSetOf<String>()
                }
                asIterable().forEach {
                  it.value?.addAll(appliedFilters)
                }
              }
            }
          } else {
            if (parsedKey == null) {
              if (this[selectedTabId] == null) {
                this[selectedTabId!!] = mutableSetOf<String>()
              }
              this[selectedTabId]?.addAll(appliedFilters)
            } else {
              if (this[parsedKey.first] == null) {
                this[parsedKey.first ?: ""] = mutableSetOf<String>()
              }
              this[parsedKey.first]?.addAll(appliedFilters)
            }
          }
        }
        if (locationModeEnabled != true) {
          prefetchedResults.forEach { res -> res.value.appliedFilterList?.addAll(appliedFilters) }
        } else {
          val key = getPrefetchHelper().splitTabPair(selectedTabId)
          if (key == null) {
            prefetchedResults
              .filter { (key): Map.Entry<String?, PrefetchedResultModel?> ->
                key == selectedTabId
              }
              .forEach { (_, value): Map.Entry<String?, PrefetchedResultModel?> ->
                value?.appliedFilterList?.addAll(appliedFilters)
              }
          } else {
            val extraId = key.first
            prefetchedResults
              .filter { (rKey): Map.Entry<String?, PrefetchedResultModel?> ->
                getPrefetchHelper().splitTabPair(rKey)?.first == extraId
              }
              .forEach { (_, value): Map.Entry<String?, PrefetchedResultModel?> ->
                value?.appliedFilterList?.addAll(appliedFilters)
              }
          }
        }
      }
    }
  }

  /**
   * tabId is used as a slot key into tabIdMap, and the id found there is compared with
   * lastRequestId ignoring case. Two nulls count as equal.
   */
  override fun isSameRequest(
    lastRequestId: String?,
    tabId: String?,
  ): Boolean = tabIdMap[tabId].equals(lastRequestId, true)

  override fun getLastRequestId(): String? = getPrefetchHelper().let { return it.currentTabKey }

  /**
   * Stored as the helper's locationModeEnabled, which decides whether filter changes and reset
   * touch all keys or only the current one.
   */
  override fun setLoading(isLoading: Boolean?) {
    getPrefetchHelper().locationModeEnabled = isLoading
  }

  override fun getSelectedTabId() = selectedTabId ?: ""

  override fun getCurrentLocationPair(): Pair<String?, String?>? = tabPair

  override fun getFilterSelections(): HashMap<String, MutableSet<String>?> =
    getPrefetchHelper().run {
      return filterSelections
    }

  /**
   * Removes the given ids from the same sets and cached results that setAppliedFilterIds adds to,
   * using the same scoping. It creates no missing sets.
   */
  override fun setSelectedFilterIds(appliedFilters: Set<String>) {
    with(getPrefetchHelper()) {
      val parsedKey = getPrefetchHelper().splitTabPair(selectedTabId)
      if (!selectedTabId.isNullOrEmpty()) {
        with(filterSelections) {
          if (locationModeEnabled != true) {
            forEach {
              it.value?.removeAll(appliedFilters)
            }
          } else {
            if (parsedKey == null) {
              this[selectedTabId]?.removeAll(appliedFilters)
            } else {
              this[parsedKey.first]?.removeAll(appliedFilters)
            }
          }
        }
        if (locationModeEnabled != true) {
          prefetchedResults.forEach { timerResult ->
            timerResult.value.appliedFilterList?.removeAll(appliedFilters)
          }
        } else {
          val key = getPrefetchHelper().splitTabPair(selectedTabId)
          if (key == null) {
            prefetchedResults
              .filter { (key): Map.Entry<String?, PrefetchedResultModel?> ->
                key == selectedTabId
              }
              .forEach { (_, value): Map.Entry<String?, PrefetchedResultModel?> ->
                value?.appliedFilterList?.removeAll(appliedFilters)
              }
          } else {
            val extraId = key.first
            prefetchedResults
              .filter { (rKey): Map.Entry<String?, PrefetchedResultModel?> ->
                getPrefetchHelper().splitTabPair(rKey)?.first == extraId
              }
              .forEach { (_, value): Map.Entry<String?, PrefetchedResultModel?> ->
                value?.appliedFilterList?.removeAll(appliedFilters)
              }
          }
        }
      }
    }
  }

  /**
   * Returns reverseTabMap itself, so callers see and can change the remembered pairings.
   */
  override fun getRequestParams(): HashMap<String?, String?> = reverseTabMap

  override fun isPrefetchAvailable(): Boolean = getPrefetchHelper().run { return isPrefetchEnabled() }

  override fun getSavedScrollState(): Parcelable? =
    with(getPrefetchHelper()) {
      getScrollStateForTab(selectedTabId ?: "")
    }

  /**
   * A null id is stored as "0", in both the helper's currentTabKey and its tracker.
   */
  override fun setLastRequestId(id: String?) {
    with(getPrefetchHelper()) {
      val resolvedId = id ?: "0"
      currentTabKey = resolvedId
      tracker.tabKey = resolvedId
    }
  }

  override fun getPrefetchLiveData() = prefetchLiveData

  /**
   * Only records the flag. prepareRequest acts on it.
   */
  override fun setRefreshing(isRefreshing: Boolean?) {
    resetRequested = isRefreshing
  }

  /**
   * Returns tabIdMap itself, not a copy.
   */
  override fun getAdditionalParams() = tabIdMap

  /**
   * Saved only for a non-empty key and only while prefetching is enabled. getSavedScrollState
   * reads it back and uses "" for a null key.
   */
  override fun setSavedScrollState(scrollState: Parcelable?) {
    selectedTabId.let {
      if (!it.isNullOrEmpty()) {
        with(getPrefetchHelper()) {
          if (isPrefetchEnabled()) setScrollStateForTab(it, scrollState)
        }
      }
    }
  }

  override fun setHelperListener(listener: HomeListPrefetchHelper.PrefetchListener?) {
    with(getPrefetchHelper()) {
      setListener(listener)
    }
  }

  /**
   * True only when prefetching is enabled, a key exists, the type is TAB_REFRESH and isResultStale
   * holds for the key. Every other request type yields false.
   */
  override fun shouldPrefetch(requestType: RequestType?): Boolean =
    getPrefetchHelper().run {
      return isPrefetchEnabled() &&
        selectedTabId != null &&
        when (requestType) {
          RequestType.TAB_REFRESH ->
            !isPrefetchEnabled() ||
              selectedTabId == null ||
              isResultStale(selectedTabId!!)
          else -> false
        }
    }

  /**
   * Cancels pending prefetches and marks cached results invalid through isValidNow without
   * removing them. When locationModeEnabled is not true, all entries are marked. Otherwise only
   * entries whose key equals the current key, or that share its first id, are marked.
   */
  override fun reset() {
    with(getPrefetchHelper()) {
      val tabKey = selectedTabId
      cancelPrefetches()
      if (locationModeEnabled != true) {
        prefetchedResults.forEach { (_, value) -> value.isValidNow = false }
      } else {
        val key = getPrefetchHelper().splitTabPair(tabKey)
        if (key == null) {
          prefetchedResults
            .filter { (key) -> key == tabKey }
            .forEach { (_, value) -> value.isValidNow = false }
        } else {
          val extraId = key.first
          prefetchedResults
            .filter { (key) -> getPrefetchHelper().splitTabPair(key)?.first == extraId }
            .forEach { (_, value) -> value.isValidNow = false }
        }
      }
    }
  }

  override fun storeResult(
    scope: CoroutineScope?,
    response: SearchAPIResponse,
    requestType: RequestType?,
  ) = kotlin.run {
    // The first response with results ends the phase in which prepareRequest forces INITIAL.
    if (isInitialRequest && response.results != null) {
      isInitialRequest = false
    }

    (response.tabData?.tabSnippet?.snippetData as? BaseTabSnippet)?.items?.run {
      // A single tab row with items sets the key to its selected item's id, or null if none is
      // selected, and records it as slot "0".
      if (this.isEmpty()) null else this
    }?.let { tabs ->
      selectedTabId = tabs.firstOrNull { it.isSelected == true }?.id
      tabIdMap["0"] = selectedTabId
    }
    val tabsData = response.tabsData

    val inTabPair = tabPair?.first
    val secTabPair = tabPair?.second
    // The multi-row key is rebuilt only on INITIAL or while refreshFlag is set, and only for
    // non-empty tabsData.
    if ((requestType == RequestType.INITIAL || refreshFlag) &&
      !tabsData.isNullOrEmpty()
    ) {
      // Once prefetchTab has run, the old key is cleared, so ids are appended to an empty string.
      // Otherwise they are appended to the existing key.
      if (tabPair != null) {
        if (!selectedTabId.isNullOrEmpty()) {
          selectedTabId = ""
        }
      }

      var firstKey = ""
      var secondKey = ""
      // Rows with snippets selecting "a" and "b" build "a", then "a->b", with firstKey "a" and
      // secondKey "b". A row without a snippet falls back to the tabPair id when tabPair names
      // that slot. Slot 0 appends the id, and slot 1 joins tabIdMap["0"] with it.
      tabsData.forEachIndexed { idx, data ->
        val tab = data?.tabSnippet?.snippetData as? BaseTabSnippet
        when {
          idx == 0 ->
            when {
              tab != null -> {
                val id = tab.items?.firstOrNull { it.isSelected == true }?.id
                tabIdMap[idx.toString()] = id
                selectedTabId = "$selectedTabId$id"
                firstKey = selectedTabId.orEmpty()
              }

              inTabPair == "0" -> {
                tabIdMap[idx.toString()] = secTabPair
                selectedTabId = "$selectedTabId$secTabPair"
                firstKey = selectedTabId.orEmpty()
              }
            }

          tab != null -> {
            val id = tab.items?.firstOrNull { it.isSelected == true }?.id
            tabIdMap[idx.toString()] = id
            selectedTabId = "$selectedTabId->$id"
            secondKey = id.orEmpty()
          }

          inTabPair == "1" -> {
            firstKey = tabIdMap["0"] ?: ""
            secondKey = secTabPair.orEmpty()
            selectedTabId = joinTabIds(firstKey, secondKey)
          }
        }
      }

      if (refreshFlag) {
        refreshFlag = !refreshFlag
      }
      // The pairing is remembered only when both slots produced an id.
      if (firstKey.isNotEmpty() && secondKey.isNotEmpty()) {
        reverseTabMap[firstKey] = secondKey
      }
    }

    // Without any tab data, the helper loses its prefetch configs. With tab data, configs and TTLs
    // are rebuilt per slot, and a slot whose response has no config keeps its previous one.
    if ((response.tabData == null && response.tabsData == null)) {
      getPrefetchHelper().prefetchConfigs = null
    } else {
      val tabData = response.tabData
      val tabsData1 = response.tabsData
      val prefetchConfigs = HashMap<String, ResultPreFetchConfig?>()
      val prefetchTTLs = HashMap<String, Long?>()
      if (tabData != null) {
        prefetchConfigs["0"] = (
          tabData.prefetchConfig
            ?: getPrefetchHelper().prefetchConfigs?.get("0")
        )
        // The config's resultTtl wins over the row's own resultTtl. Neither falls back to an
        // earlier TTL.
        prefetchTTLs["0"] =
          (
            tabData.prefetchConfig?.resultTtl
              ?: tabData.resultTtl
          )
        getPrefetchHelper().prefetchConfigs = prefetchConfigs
        getPrefetchHelper().validityOffsets = prefetchTTLs
      } else if (!tabsData1.isNullOrEmpty()) {
        tabsData1.forEachIndexed { index, data ->
          prefetchConfigs[index.toString()] =
            (
              data?.prefetchConfig
                ?: getPrefetchHelper().prefetchConfigs?.get(index.toString())
            )
          prefetchTTLs[index.toString()] =
            data?.prefetchConfig?.resultTtl ?: data?.resultTtl
        }

        getPrefetchHelper().prefetchConfigs = prefetchConfigs
        getPrefetchHelper().validityOffsets = prefetchTTLs
      }
      // Tab items go to the helper and its tracker before the response is stored under the current
      // key. NORMAL is used when requestType is null.
      if (getPrefetchHelper().isPrefetchEnabled()) {
        if (response.tabData?.tabSnippet != null || response.tabsData != null) {
          with(getPrefetchHelper()) {
            setTabItems(response.tabData, response.tabsData)
          }
          getPrefetchHelper().setTabItemsInTracker()
        }
      }
      if (getPrefetchHelper().isPrefetchEnabled()) {
        // The caller's scope replaces the helper's coroutineScope before the result is stored.
        getPrefetchHelper().coroutineScope = scope
        getPrefetchHelper().storeSearchResult(
          selectedTabId,
          response,
          null,
          requestType ?: RequestType.NORMAL,
          null,
        )
      }
    }
    // Runs for every response, with or without tab data.
    updatePrefetchKeys(requestType)
  }
}
