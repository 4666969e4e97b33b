/*
 * Maps each posted CartStatus onto the fragment's full loading state and its checkout button
 * state.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus

class CartStatusObserver(val fragment: CartFragment) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The shimmer status only turns loading on, and the non-blocking status only marks the
        // checkout button; every other status, such as SUCCESS, resets both to false.
        when (value as CartStatus) {
            CartStatus.LOADING_SHIMMER -> {
                fragment.updateLoadingState(true)
            }
            CartStatus.LOADING_NON_BLOCKING -> {
                fragment.updateCheckoutButton(true)
            }
            else -> {
                fragment.updateCheckoutButton(false)
                fragment.updateLoadingState(false)
            }
        }

    }
}
