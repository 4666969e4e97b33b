/*
 * Routes option row events from the retry list to the fragment's view model. Tokenisation info
 * clicks and right icon clicks both select the tapped option through onPaymentOptionSelected, and
 * container clicks are ignored.
 */
package payments.zomato.paymentkit.retry

import android.view.View
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder

class RetryOptionClickListener(private val fragment: RetryFragment) : PaymentOptionViewHolder.PaymentOptionListener {

    override fun onTokenisationInfoClicked(item: PaymentOption) {
        fragment.retryViewModel.onPaymentOptionSelected(item)
    }

    override fun onRightIconClicked(view: View, item: PaymentOption) {
        fragment.retryViewModel.onPaymentOptionSelected(item)
    }

    override fun onContainerClicked(view: View, item: PaymentOption) {
        // No-op.
    }
}
