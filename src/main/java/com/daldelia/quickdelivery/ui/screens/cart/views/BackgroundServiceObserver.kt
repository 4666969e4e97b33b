package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer

/**
 * Reloads the cart when the app comes back from the background, as prices and stock may have
 * changed meanwhile.
 */
class BackgroundServiceObserver(val fragment: CartFragment) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (value) fragment.loadCart()
    }
}
