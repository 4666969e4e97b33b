package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.android.zcommons.utils.MapUtils

abstract class ConsumerFilterDataCuratorVM : BaseSearchFilterViewModel() {
    /**
     * Only a filter request whose rail reloads just the data below it keeps the pages loaded so
     * far; every other request starts paging over.
     */
    fun shouldRefreshBelowFilterFlowCheck(requestType: RequestType): Boolean =
        requestType == RequestType.FILTERS && getCurrentFilterInfo()?.reloadDataBelowFilterRail == true

    /**
     * Curates the map sent to the filter API for a prefetched result
     * - any applied filter in the prefetched model = those filters are sent
     * - no applied filter = the common applied filters are sent
     * the curated map is returned from this function itself
     */
    fun getPostBodyMapForPreFetchedResult(model: PrefetchedResultModel?): HashMap<String, Any?> {
        val isPrefetchedModelNull = model == null
        if (isPrefetchedModelNull) {
            getPostBodyMap()
        }
        // The shared post filter map is reused across calls, so it is cleared first; otherwise
        // filters from an earlier request would be sent again.
        getPostFilterMap().clear()
        getPostFilterMap()[getCurrentFilterListKet()] =
            if (model?.appliedFilterList.isNullOrEmpty()) {
                getAppliedCommonFilters()
            } else {
                model?.appliedFilterList
            }
        MapUtils.addAll(getPostFilterMap(), getExtraQueryParamsMap())
        MapUtils.addAll(getPostFilterMap(), getDeeplinkQueryParamsMap())
        val cacheKey = getCacheKey()
        if (!cacheKey.isNullOrEmpty()) {
            // The cache key is sent only when it is non-empty.
            getPostFilterMap()[getTABS_BODY_AKAMAI_CACHE_KEY()] = cacheKey
        }

        // This returns the same instance held by getPostFilterMap, so a later call clears it.
        return getPostFilterMap()
    }
}
