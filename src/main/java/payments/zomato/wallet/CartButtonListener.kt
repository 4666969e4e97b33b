/*
 * Forwards cart button taps to the fragment's view model, doing nothing while it is null; payment
 * taps are ignored.
 */
package payments.zomato.wallet

import com.zomato.ui.lib.snippets.GenericCartButton

class CartButtonListener(val fragment: ZWalletCartFragment) : GenericCartButton.CartActionListener {

    override fun onPaymentClicked() {}

    override fun onCheckoutClicked() {
        fragment.viewModel?.onCheckoutClicked()
    }

    override fun onDisabledCheckoutClicked() {
        fragment.viewModel?.onChangePaymentClicked()
    }
}
