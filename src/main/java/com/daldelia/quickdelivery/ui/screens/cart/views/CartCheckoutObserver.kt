/*
 * Reloads the cart when the observed value, cast to Boolean, is true and the view model's cached
 * cart state is not checkout_ready.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.cart.models.CartState

class CartCheckoutObserver<T>(val fragment: CartFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val isCartLoading = value as Boolean
        val cartState = fragment.getCartViewModel().cartResponseLd.value?.cartResponse?.cartState
        // A missing cached response or cart state yields null, which also counts as not ready and
        // allows the reload.
        val isNotCheckoutReady = cartState != CartState.checkout_ready
        if (isCartLoading && isNotCheckoutReady) {
            fragment.getCartViewModel().loadCart()
        }
    }
}
