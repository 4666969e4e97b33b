/*
 * Maps cart button clicks onto view model calls: a disabled checkout click calls onResume, a
 * checkout click calls onRetry, and payment clicks are ignored.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.zomato.ui.lib.snippets.GenericCartButton

class SuborderCartButtonListener(val fragment: DineSuborderCartFragment) : GenericCartButton.CartActionListener {
    override fun onDisabledCheckoutClicked() {
        fragment.viewModel?.onResume()
    }

    override fun onCheckoutClicked() {
        fragment.viewModel?.onRetry()
    }

    override fun onPaymentClicked() {
    }
}
