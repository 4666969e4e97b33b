/*
 * Forwards cart button taps to the view model. A tap on the disabled checkout clears the alert, a
 * checkout tap calls onCheckoutClicked, and payment taps are ignored.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import com.zomato.ui.lib.snippets.GenericCartButton

class CartButtonListener(val fragment: DineCheckoutCartFragment) : GenericCartButton.CartActionListener {
    override fun onDisabledCheckoutClicked() {
        fragment.viewModel?.clearAlert()
    }

    override fun onCheckoutClicked() {
        fragment.viewModel?.onCheckoutClicked()
    }

    override fun onPaymentClicked() {
        // no-op
    }
}
