/*
 * Records a typed query as a keyboard type-to-search query, shows the loading overlay at once,
 * then waits briefly before fetching the first page.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing

import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.daldelia.quickdelivery.ui.screens.searchListing.models.InputMethod
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchQuery
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import kotlinx.coroutines.delay

internal suspend fun SearchListingViewModel.fetchDebouncedData1(
    query: String?
) {
    setSearchQuery(
        SearchQuery(
            query,
            query,
            SearchType.TYPE_TO_SEARCH,
            SearchType.TYPE_TO_SEARCH,
            InputMethod.KEYBOARD
        )
    )
    setLoadingOverlayData(LoadingErrorOverlayDataType.LOADING(getScreenType(), getShimmerId(), getOverlaySizeType()))
    // A null or empty query is fetched straight away. Otherwise "ab" waits 150 ms and "abc" waits
    // 75 ms.
    if (!query.isNullOrEmpty()) {
        // Longer queries are debounced for a shorter time
        val debouncePeriod = if (query.length < 3) 150L
                             else 75L
        delay(debouncePeriod)
    }
    fetchInitialData()
}
