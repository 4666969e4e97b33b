package com.application.zomato.feedingindia.cartPage.view

import com.zomato.ui.lib.snippets.GenericCartButton

class FeedingIndiaCartButtonListener(private val fragment: FeedingIndiaCartFragment) : GenericCartButton.CartActionListener {
    /**
     * The clicks are forwarded crosswise: a payment click goes to the disabled-state handler.
     */
    override fun onPaymentClicked() {
        fragment.viewModel?.onDisabledStateClicked()
    }

    /**
     * A disabled checkout click goes to the change-payment handler.
     */
    override fun onDisabledCheckoutClicked() {
        fragment.viewModel?.onChangePaymentClicked()
    }

    override fun onCheckoutClicked() {
        fragment.viewModel?.onCheckoutClicked()
    }
}
