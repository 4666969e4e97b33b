/*
 * Cart button taps: a disabled checkout reloads the cart through the view model, checkout only
 * tracks the payment view, and a payment tap does nothing.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.lib.snippets.GenericCartButton

class CartGenericButtonListener constructor(val cartFragment : ZomatoPayV3CartFragment) :
    GenericCartButton.CartActionListener {
    override fun onDisabledCheckoutClicked() {
        cartFragment.viewModel.refreshCartCall()
    }

    override fun onPaymentClicked() {
        // Intentionally empty
    }

    override fun onCheckoutClicked() {
        cartFragment.viewModel.trackPaymentView()
    }
}
