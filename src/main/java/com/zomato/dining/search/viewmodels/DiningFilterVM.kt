/*
 * Builds the request body map for a dining filter search. The applied-filter entry comes from
 * prefetched results when they carry filters, and the body is then widened with extra query
 * params, deeplink params and a cache key.
 */
package com.zomato.dining.search.viewmodels

import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel

public abstract class DiningFilterVM : BaseSearchFilterViewModel() {
    public fun getPostBodyMapForPreFetchedResult(
        preFetchedData: DiningPrefetchedResultModel?
    ): HashMap<String, Any?> {
        if (preFetchedData == null) {
            getPostBodyMap()
        }
        postFilterMap.clear()
        // A null preFetchedData also counts as null-or-empty here, so the common applied filters
        // are used instead.
        postFilterMap[getCurrentFilterListKet()] =
            if (preFetchedData?.appliedFilterList.isNullOrEmpty()) {
                getAppliedCommonFilters()
            } else {
                preFetchedData?.appliedFilterList
            }
        // Deeplink params are put in after the extra params, so a key present in both ends up with
        // the deeplink value.
        getExtraQueryParamsMap()?.let { postFilterMap.putAll(it) }
        deeplinkQueryParamsMap?.let { postFilterMap.putAll(it) }
        cacheKey?.takeIf {
            it.isNotEmpty()
        }?.let {
            postFilterMap[TABS_BODY_AKAMAI_CACHE_KEY] = it
        }
        // The map returned is the same field that the next call clears.
        return postFilterMap
    }
}
