/*
 * Forwards cart button taps to the sheet's view model; a tap on the disabled checkout button opens
 * payment change instead.
 */
package com.library.zomato.ordering.crystal.tips

import com.zomato.ui.lib.snippets.GenericCartButton

class TipsCartButtonListener(private val sheet: TipsCartBottomSheet) : GenericCartButton.CartActionListener {

    override fun onCheckoutClicked() {
        sheet.viewModel?.onCheckoutClicked()
    }

    override fun onDisabledCheckoutClicked() {
        sheet.viewModel?.onChangePaymentClicked()
    }
    override fun onPaymentClicked() {
    }
}
