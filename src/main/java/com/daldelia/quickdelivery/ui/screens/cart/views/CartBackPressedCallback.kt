/*
 * Forwards a back press only while shimmer loading is off, disabling itself first so the
 * re-dispatched press skips this callback.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.activity.OnBackPressedCallback

class CartBackPressedCallback(val fragment: CartFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (isEnabled && !fragment.shimmerLoading) {
            isEnabled = false
            fragment.activity?.onBackPressed()
        }
    }
}
