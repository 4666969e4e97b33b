/*
 * Forwards the cart button's payment, checkout and disabled-checkout taps to the fragment's view
 * model; while that view model is null, taps do nothing.
 */
package com.application.zomato.feedingindia.cartPage.view

import com.zomato.ui.lib.snippets.GenericCartButton

class FeedingIndiaCartButtonListener(private val fragment: FeedingIndiaCartFragment) : GenericCartButton.CartActionListener {
    override fun onPaymentClicked() {
        fragment.viewModel?.onChangePaymentClicked()
    }

    override fun onDisabledCheckoutClicked() {
        fragment.viewModel?.onDisabledStateClicked()
    }

    override fun onCheckoutClicked() {
        fragment.viewModel?.onCheckoutClicked()
    }
}
