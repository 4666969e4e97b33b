/*
 * Supplies a listener whose three callbacks all do nothing. It fits wherever
 * CardTokenisationAdapter needs a ClickEvent but option rows should ignore taps.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder.PaymentOptionListener

class NoOpClickEvent : ClickEvent {

    override val listener = NoOpListener()

    /**
     * Each override returns Unit, so container, right-icon and tokenisation-info taps are all
     * swallowed.
     */
    class NoOpListener : PaymentOptionListener {
        override fun onContainerClicked(view: View, item: PaymentOption) = Unit
        override fun onRightIconClicked(view: View, item: PaymentOption) = Unit
        override fun onTokenisationInfoClicked(item: PaymentOption) = Unit
    }
}
