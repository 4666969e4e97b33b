package com.zomato.dining.search.prefetch

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.dining.home.prefetch.DiningHomeListPrefetchHelper
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel
import com.zomato.dining.search.source.CachedSearchResultsRepoImpl

/**
 * Every method casts this to CachedSearchResultsRepoImpl to reach its prefetchHelper, so any
 * subclass of another type fails with a ClassCastException.
 */
abstract class BaseDiningSearchCachedResultRepoImpl : CachedResultRepo {
    private var requestPair: Pair<String?, String?>? = null
    private var lastKey: String? = null
    protected var needsRefresh = false
    @JvmField
    protected var cacheEnabled: Boolean? = null
    /**
     * The currently selected tab id, in the form mainTab->subTab when a sub tab is selected
     */
    protected var currentTabId: String? = ""

    private val resultLiveData: MutableLiveData<DiningPrefetchedResultModel?> = MutableLiveData()
    protected var firstLoad: Boolean = true

    /**
     * Selected tab value per request id, "0" for the main tab and "1" for the sub tab
     */
    private val requestValues = HashMap<String?, String?>()

    /**
     * Last selected sub tab value for each main tab value
     */
    private val previousValues = HashMap<String?, String?>()

    /**
     * Returns the prefetched result of the current tab if prefetching is possible
     */
    override fun getPrefetchedResult(): DiningPrefetchedResultModel? {
        // Returns null whenever canPrefetch() is false, even if a result for currentTabId is
        // stored.
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        return if (prefetchHelper.canPrefetch()) {
            prefetchHelper.getPrefetchedResult(currentTabId)
        } else
            null
    }

    /**
     * Stores the value selected for the given request id and recomputes the current tab id.
     * Request id "1" is a sub tab of the main tab stored under "0"; any other request id selects
     * a main tab and restores its last selected sub tab, or marks a refresh if there is none.
     */
    override fun updateRequestState(
        requestType: RequestType,
        newValue: String?,
        newRequestId: String?
    ) {
        requestPair = Pair(newRequestId, newValue)
        // With exactly one stored request id, the new value replaces the tab id as is, with no
        // arrow joining. A TAB_REFRESH flips needsRefresh rather than setting it.
        if (requestValues.size == 1) {
            requestValues[newRequestId] = newValue
            currentTabId = requestValues[newRequestId]
            if (requestType == RequestType.TAB_REFRESH) {
                needsRefresh = !needsRefresh
            }
            return
        }

        if (newRequestId == "1") {
            // sub tab selected
            val mainValue = requestValues["0"]
            // Remembering the sub tab under its main value lets a later reselection of that main
            // tab restore it. If "0" was never stored, this is kept under a null key.
            previousValues[mainValue] = newValue
            requestValues[newRequestId] = newValue
            // For example, main "a" and sub "b" give "a->b". An empty main gives just "b".
            currentTabId = joinWithArrow(mainValue ?: "", newValue ?: "")
            needsRefresh = false
        } else {
            // main tab visited for the first time
            if (previousValues[newValue] == null) {
                needsRefresh = true
                requestValues[newRequestId] = newValue
                currentTabId = joinWithArrow(newValue ?: "", "")
            } else {
                // main tab selected again
                val subTabId = previousValues[newValue]
                requestValues[newRequestId] = newValue
                currentTabId = joinWithArrow(newValue ?: "", subTabId ?: "")
                needsRefresh = false
            }
        }
    }

    override fun applyFilters(appliedKeys: Set<String>) {
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        val key = currentTabId
        // A null pair is treated as a main tab key without a sub tab part.
        val delimitedPair = DiningHomeListPrefetchHelper.parseArrowPair(key)
        // A null or empty tab id leaves all filters and results unchanged.
        if (key.isNullOrEmpty())
            return
        // A null prefetchEnabled counts as disabled here and below.
        if (prefetchHelper.prefetchEnabled == true) {
            // only the current main tab gets the filters
            if (delimitedPair != null) {
                // Filters are keyed by the main tab part, so all sub tabs of one main tab share
                // one set.
                if (prefetchHelper.appliedFilters[delimitedPair.first] == null) {
                    prefetchHelper.appliedFilters[delimitedPair.first ?: ""] = LinkedHashSet()
                }
                prefetchHelper.appliedFilters[delimitedPair.first]?.addAll(appliedKeys)
            } else {
                if (prefetchHelper.appliedFilters[key] == null) {
                    prefetchHelper.appliedFilters[key ?: ""] = LinkedHashSet()
                }
                prefetchHelper.appliedFilters[key]?.addAll(appliedKeys)
            }
        } else {
            // the filters are added to every tab entry
            if (delimitedPair != null) {
                // On an empty map only the current main tab gets the keys. Otherwise an entry is
                // ensured for it and the keys go into every entry.
                if (prefetchHelper.appliedFilters.isEmpty()) {
                    prefetchHelper.appliedFilters[delimitedPair.first ?: ""] = LinkedHashSet()
                    prefetchHelper.appliedFilters[delimitedPair.first]?.addAll(appliedKeys)
                } else {
                    if (prefetchHelper.appliedFilters[delimitedPair.first ?: ""] == null) {
                        prefetchHelper.appliedFilters[delimitedPair.first ?: ""] = LinkedHashSet()
                    }
                    prefetchHelper.appliedFilters.forEach {
                        it.value.addAll(appliedKeys)
                    }
                }
            } else {
                if (prefetchHelper.appliedFilters.isEmpty()) {
                    prefetchHelper.appliedFilters[key ?: ""] = LinkedHashSet()
                    prefetchHelper.appliedFilters[key]?.addAll(appliedKeys)
                } else {
                    if (prefetchHelper.appliedFilters[key ?: ""] == null) {
                        prefetchHelper.appliedFilters[key ?: ""] = LinkedHashSet()
                    }
                    prefetchHelper.appliedFilters.forEach {
                        it.value.addAll(appliedKeys)
                    }
                }
            }
        }

        // With prefetch off, every prefetched result gets the keys, matching the map update above.
        if (prefetchHelper.prefetchEnabled != true) {
            // if prefetch disabled while apply filter
            val iterator = prefetchHelper.prefetchedResults.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                entry.value.appliedFilterList.addAll(appliedKeys)
            }
        } else {
            // prefetch enabled: only the results of the current tab are updated
            val pair = DiningHomeListPrefetchHelper.parseArrowPair(key)
            // if delimiter is null, that means we are on main tab, basic
            if (pair == null) {
                val itr = prefetchHelper.prefetchedResults.iterator()
                while (itr.hasNext()) {
                    val entry = itr.next()
                    // Only the result stored under exactly this tab id matches.
                    if (entry.key == currentTabId) {
                        entry.value.appliedFilterList.addAll(appliedKeys)
                    }
                }
            } else {
                val mainKey = pair.first
                val itr = prefetchHelper.prefetchedResults.iterator()
                while (itr.hasNext()) {
                    val entry = itr.next()
                    // Every result whose main tab part equals the current one is updated, covering
                    // all its sub tabs.
                    if (DiningHomeListPrefetchHelper.parseArrowPair(entry.key)?.first == mainKey) {
                        entry.value.appliedFilterList.addAll(appliedKeys)
                    }
                }
            }
        }
    }


    override fun matchesTabValue(newValue: String?, requestId: String?): Boolean {
        // The comparison ignores case. A missing request id matches only a null newValue.
        return requestValues[requestId].equals(newValue, true)
    }


    override fun getCurrentId(): String? {
        return (this as CachedSearchResultsRepoImpl).prefetchHelper.selectedTabId
    }

    override fun setFilteredMode(filteredMode: Boolean?) {
        (this as CachedSearchResultsRepoImpl).prefetchHelper.prefetchEnabled = filteredMode
    }


    override fun getRequestPair(): Pair<String?, String?>? {
        return requestPair
    }

    /**
     * Returns the applied filter map held by the prefetch helper
     */
    override fun getAppliedFiltersMap(): HashMap<String, MutableSet<String>> {
        return (this as CachedSearchResultsRepoImpl).prefetchHelper.appliedFilters
    }

    /**
     * Removes the given filter keys for the current tab
     */
    override fun removeFilters(removedKeys: Set<String>) {
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        val tabValue = currentTabId
        val delimitedPair = DiningHomeListPrefetchHelper.parseArrowPair(tabValue)
        if (tabValue.isNullOrEmpty())
            return
        // With prefetch off, the keys are removed from every tab entry. With it on, only the
        // current main tab's set loses them.
        if (prefetchHelper.prefetchEnabled != true) {
            prefetchHelper.appliedFilters?.forEach { entry ->
                entry.value.removeAll(removedKeys)
            }
        } else {
            if (delimitedPair == null) {
                prefetchHelper.appliedFilters[tabValue]?.removeAll(removedKeys)
            } else {
                prefetchHelper.appliedFilters[delimitedPair.first]?.removeAll(removedKeys)
            }
        }

        if (prefetchHelper.prefetchEnabled != true) {
            // case when prefetch was disabled
            val iterator = prefetchHelper.prefetchedResults?.iterator()
            while (iterator?.hasNext() == true) {
                val entry = iterator.next()
                entry.value.appliedFilterList?.removeAll(removedKeys)
            }
        } else {
            // prefetch enabled: only the results of the current tab are updated
            val pair = DiningHomeListPrefetchHelper.parseArrowPair(tabValue)
            // if delimiter is null, that means we are on main tab, basic
            if (pair == null) {
                val itr = prefetchHelper.prefetchedResults.iterator()
                while (itr.hasNext()) {
                    val entry = itr.next()
                    if (entry.key == currentTabId) {
                        entry.value.appliedFilterList.removeAll(removedKeys)
                    }
                }
            } else {
                val mainKey = pair.first
                val itr = prefetchHelper.prefetchedResults.iterator()
                while (itr.hasNext()) {
                    val entry = itr.next()
                    if (DiningHomeListPrefetchHelper.parseArrowPair(entry.key)?.first == mainKey) {
                        entry.value.appliedFilterList.removeAll(removedKeys)
                    }
                }
            }
        }
    }

    /**
     * this getter is used to keep track of last visited or requested sub tabs value in order to filter on right tab
     */
    override fun getPreviousValues(): HashMap<String?, String?> {
        return previousValues
    }

    override fun isPrefetchAvailable(): Boolean {
        return (this as CachedSearchResultsRepoImpl).prefetchHelper.canPrefetch()
    }

    override fun getSavedState(): Parcelable? {
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        // Looked up by the full tab id, including any sub tab part, so each sub tab keeps its own
        // state.
        return prefetchHelper.prefetchedResults?.get(currentTabId ?: "")?.currentState
    }

    override fun setCurrentId(tabId: String?) {
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        // A null tab id falls back to "0", and the tracker always mirrors the stored value.
        prefetchHelper.selectedTabId = tabId ?: "0"
        prefetchHelper.tracker.trackingMode = prefetchHelper.selectedTabId
    }

    override fun getResultLiveData(): MutableLiveData<DiningPrefetchedResultModel?> {
        return resultLiveData
    }

    override fun setCacheEnabled(enabled: Boolean?) {
        cacheEnabled = enabled
    }


    override fun getRequestValues(): HashMap<String?, String?> {
        return requestValues
    }

    override fun setSavedState(state: Parcelable?) {
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        // Nothing is stored without a current tab id or while prefetching is unavailable.
        if (currentTabId?.isNotEmpty() == true && prefetchHelper.canPrefetch()) {
            currentTabId?.let {
                // An existing entry keeps its data and only its state is replaced. An uncached tab
                // gets a new model whose state is null, so the given state is not kept.
                if (prefetchHelper.prefetchedResults?.containsKey(it) != false) {
                    val data = prefetchHelper.prefetchedResults[it] ?: DiningPrefetchedResultModel()
                    val savedState = state
                    data.currentState = savedState
                    prefetchHelper.prefetchedResults[it] = data
                } else {
                    val value = DiningPrefetchedResultModel().apply {
                        val saved = null
                        currentState = saved
                    }
                    prefetchHelper.prefetchedResults[it] = value
                }
            }
        }
    }

    /**
     * Whether a tab refresh should skip the prefetched result of the current tab
     * because that result has expired
     */
    fun shouldRefresh(requestType: RequestType): Boolean {
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        // This is true only for a TAB_REFRESH with prefetch available and the current tab's result
        // expired. Every other request type gives false.
        return if (prefetchHelper.canPrefetch() && currentTabId != null && requestType == RequestType.TAB_REFRESH) {
            !prefetchHelper.canPrefetch() || currentTabId == null || prefetchHelper.isPrefetchExpired(
                currentTabId!!
            )
        } else false
    }

    /**
     * A tab refresh may be served from the prefetched result of the current tab unless that result has expired
     */
    fun isCacheableType(requestType: RequestType?): Boolean {
        return requestType == RequestType.TAB_REFRESH && isPrefetchAvailable() && !shouldRefresh(requestType)
    }

    fun requestRefresh(requestType: RequestType?) {
        val prefetchHelper = (this as CachedSearchResultsRepoImpl).prefetchHelper
        // LOAD_MORE and PULL_TO_REFRESH never trigger a prefetch. FILTERS is passed on as the last
        // argument.
        if (prefetchHelper.canPrefetch()
            && requestType != RequestType.LOAD_MORE && requestType != RequestType.PULL_TO_REFRESH
        ) {
            val pair: Pair<String?, String?>? =
                DiningHomeListPrefetchHelper.parseArrowPair(currentTabId)
            // When parsing yields null, both lastKey and lastValue are passed as null.
            lastKey = pair?.first
            val lastValue = pair?.second
            prefetchHelper.triggerPreFetch(currentTabId, lastKey, lastValue, requestType == RequestType.FILTERS)
        }
    }

    companion object {
        /**
         * "a","b" gives "a->b", "a","" gives "a", and "","b" gives "b". Two empty strings give "".
         */
        fun joinWithArrow(beginning: String, end: String): String {
            return if (beginning.length == 0) {
                end
            } else if (end.length == 0) {
                beginning
            } else
                "$beginning->$end"
        }
    }

}
