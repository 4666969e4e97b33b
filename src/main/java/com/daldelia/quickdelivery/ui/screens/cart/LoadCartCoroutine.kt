package com.daldelia.quickdelivery.ui.screens.cart

import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import kotlinx.coroutines.delay

/**
 * Waits for [waitMs], then reloads the cart without blocking the screen.
 */
class LoadCartCoroutine(
    private val waitMs: Long,
    private val viewModel: CartViewModel
) {
    suspend operator fun invoke() {
        // Nothing is posted until the delay ends, so the cart keeps its current state meanwhile.
        delay(waitMs)
        viewModel.postCartStatusLD(CartStatus.LOADING_NON_BLOCKING)
        // The status is set to non-blocking loading before the call, so the screen stays usable
        // while it runs.
        viewModel.makePostPutCall()
    }
}
