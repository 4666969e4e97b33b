/*
 * Reloads the cart in the background, but only when the first cart result carries promo details.
 */
package com.daldelia.quickdelivery.ui.screens.cart

import androidx.lifecycle.asFlow
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import kotlinx.coroutines.flow.first

/**
 * Reloads the cart when it carries promo details and tracks the reload.
 */
class ReloadCartCoroutine(
    private val viewModel: CartViewModel
) {
    suspend operator fun invoke() {
        // asFlow().first() suspends until the LiveData holds a value, so a cart that has not
        // loaded yet makes this wait instead of skipping.
        val cartResult = viewModel.cartResponseLd.asFlow().first()
        if (cartResult.cartResponse.cartData?.promoDetails != null) {
            viewModel.postCartStatusLD(CartStatus.LOADING_NON_BLOCKING)
            viewModel.makePostPutCall()
            viewModel.trackCartReloaded()
        }
    }
}
