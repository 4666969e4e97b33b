package com.library.zomato.ordering.dine.suborderCart.domain

import kotlinx.coroutines.delay

/**
 * Does nothing when no page data is loaded yet; otherwise shows the refresh loading, then
 * re-renders the page from the loaded data.
 */
suspend fun handleUnavailableItems(impl: DineSuborderCartViewModelImpl) {
    val data = impl.pageData ?: return
    impl.repo.handleActionRequest(DineSuborderCartActionRequest.RefreshPage())

    // Brief pause so the loading state is shown before the interaction result replaces it.
    delay(100)

    impl.repo.handleActionResult(DineSuborderCartResult.PageRefreshed(data))
}
