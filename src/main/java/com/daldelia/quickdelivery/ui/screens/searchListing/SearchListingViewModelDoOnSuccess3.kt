/*
 * Reports that search results were viewed for a successful response, after a one-second pause. It
 * skips paginated loads and the case where no page tracking meta is set.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchListingResponse
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import kotlinx.coroutines.delay

internal suspend fun SearchListingViewModel.doOnSuccess(
    responseData: SearchListingResponse,
    searchResultsCount: Int?,
    apiRequestType: ApiRequestType
) {
    delay(1000L)
    val suggestedKeywordData = responseData.suggestedKeywords?.userQuery
    // Continues only if the query equals the suggested keyword's user query or the count is
    // exactly zero. A null count is treated as nonzero.
    if ( (queryString.value != suggestedKeywordData) && (searchResultsCount == null || searchResultsCount != 0) ) {
        return
    }
    if (pageTrackingMetaLd.value == null || apiRequestType == ApiRequestType.PAGINATED) return
    if (searchType.value == SearchType.TYPE_TO_SEARCH) {
        setPageTrackingMeta(null)
    }
    trackSearchResultsViewed(responseData)
}
