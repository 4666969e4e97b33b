package com.library.zomato.ordering.dine.suborderCart.domain

import kotlinx.coroutines.delay

/**
 * Does nothing when no page data is loaded yet; otherwise shows loading before opening the
 * instruction interaction.
 */
suspend fun handleUnavailableItems(impl: DineSuborderCartViewModelImpl) {
    val data = impl.pageData ?: return
    impl.view.handleActionRequest(DineSuborderCartActionRequest.ShowLoading)

    // Brief pause so the loading state is shown before the interaction result replaces it.
    delay(100)

    impl.view.handleActionResult(DineSuborderCartResult.AddInstructionInteraction(data))
}
