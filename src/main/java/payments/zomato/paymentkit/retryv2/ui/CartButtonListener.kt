/*
 * Sends checkout button taps to the retry sheet's view model. The disabled tap runs the left
 * button's action and records an attempt. The enabled tap records the retry and runs the right
 * button's action.
 */
package payments.zomato.paymentkit.retryv2.ui

import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.retryv2.data.CheckoutButtonData

class CartButtonListener(private val fragment: RetryV2BottomSheetFragment, private val data: CheckoutButtonData?) :
    GenericCartButton.CartActionListener {
    override fun onDisabledCheckoutClicked() {
        fragment.viewModel?.handleClickAction(data?.leftButtonData?.clickAction)
        fragment.viewModel?.onRetryAttempted()
    }

    override fun onPaymentClicked() {
    }

    override fun onCheckoutClicked() {
        fragment.viewModel?.onRetryClicked()
        fragment.viewModel?.handleClickAction(data?.rightButtonData?.clickAction)
        fragment.viewModel?.onCheckoutRightButtonClicked()
        // Clears the shared SDK event observer once checkout is tapped.
        PaymentsSdk.eventObserver = null

    }
}
