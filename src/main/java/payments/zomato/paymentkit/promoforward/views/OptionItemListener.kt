/*
 * Forwards clicks on payment-option rows to the fragment's view model. A tap on the right icon or
 * on the tokenisation info both call the same onItemClicked, while a tap on the row container is
 * ignored, so only those two spots select an option.
 */
package payments.zomato.paymentkit.promoforward.views

import android.view.View
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder

class OptionItemListener(private val fragment: MultipleEligibleFragment) : PaymentOptionViewHolder.PaymentOptionListener {
    override fun onTokenisationInfoClicked(item: PaymentOption) {
        fragment.viewModel.onItemClicked(item)
    }

    override fun onRightIconClicked(v: View, item: PaymentOption) {
        fragment.viewModel.onItemClicked(item)
    }

    override fun onContainerClicked(v: View, item: PaymentOption) {
        // Do nothing
    }
}
