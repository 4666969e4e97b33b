/*
 * Saves the current query to search history only when the returned list has at least one item. A
 * null query is skipped.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing

import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.SearchUtils

internal suspend fun SearchListingViewModel.onTransformData(
    rvListHolder: PaginatedData
) {
    if (rvListHolder.dataList.isNotEmpty()) {
        queryString.value?.apply {
            SearchUtils.addToSearchHistory(this, searchType.value)
        }
    }
}
