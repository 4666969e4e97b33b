/*
 * Relays cart button taps to the fragment's view model: enabled checkout starts checkout, disabled
 * checkout asks to change payment, and payment taps are ignored.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.ui.lib.snippets.GenericCartButton

class GiftCartButtonListener(
    val fragment: GiftCartFragment
) : GenericCartButton.CartActionListener {
    override fun onCheckoutClicked() {
        fragment.viewModel?.onCheckoutClicked()
    }

    override fun onDisabledCheckoutClicked() {
        fragment.viewModel?.onChangePaymentClicked()
    }

    override fun onPaymentClicked() {  }
}
