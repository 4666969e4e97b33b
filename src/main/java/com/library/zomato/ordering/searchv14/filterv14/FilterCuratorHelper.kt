package com.library.zomato.ordering.searchv14.filterv14

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.android.zcommons.filters.data.SearchFilterBaseData

/**
 * Picks out of a search response the paging and filter state that the filter view model keeps.
 */
object FilterCuratorHelper {

    /**
     * A response without hasMore counts as the last page. The response carries no scheduling id
     * or dismiss action, so those stay null.
     */
    fun toBaseData(response: SearchAPIResponse): SearchFilterBaseData = SearchFilterBaseData(
        searchId = response.searchID,
        postBackParams = response.postBackParams,
        postBackParamsV2 = response.postBackParamsV2,
        previousSearchParams = response.previousSearchParams,
        previousSearchParamsV2 = response.previousSearchParamsV2,
        hasMore = response.hasMore == true,
        orderSchedulingId = null,
        pageDismissActionData = null,
        filterInfo = response.filterInfo,
        blockerItems = response.blockerItems
    )
}
