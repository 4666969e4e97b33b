/*
 * Sends the cart button's taps to the fragment's view model: checkout starts payment, a tap on
 * disabled checkout refreshes the cart, and payment taps do nothing.
 */
package com.application.zomato.zomatoPayV3.view

import com.zomato.ui.lib.snippets.GenericCartButton

class ZomatoPayV3CartButtonListener(
    private val fragment: ZomatoPayV3CartFragment
) : GenericCartButton.CartActionListener {

    override fun onCheckoutClicked() {
        fragment.viewModel.proceedToPay()
    }

    override fun onDisabledCheckoutClicked() {
        fragment.viewModel.refreshCart(null)
    }

    override fun onPaymentClicked() {

    }
}
