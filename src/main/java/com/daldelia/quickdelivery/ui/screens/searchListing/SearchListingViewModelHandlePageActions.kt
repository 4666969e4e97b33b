/*
 * Wraps the given actions in a ClickActionHandler and posts it to contextProviderEvent.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing

import com.daldelia.quickdelivery.base.action.ClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData

fun SearchListingViewModel.handlePageActions(
    data: List<ActionItemData>,
) {
    contextProviderEvent.value = ClickActionHandler(data)
}
