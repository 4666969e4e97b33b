/*
 * Links payment-option taps on the tokenisation screen to card CVV verification in
 * CardTokenisationFragment. A tap is acted on only when the option wraps a ZCard and carries a
 * tokenisation action. The listener then stores the card on the fragment, opens the CVV screen for
 * a result and logs a tap event.
 */
package payments.zomato.paymentkit.tokenisation

import android.view.View
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionViewHolder.PaymentOptionListener
import payments.zomato.paymentkit.tracking.PaymentTracker

class FragmentClickEvent(fragment: CardTokenisationFragment) : ClickEvent {

    override val listener = VerifyNowListener(fragment)

    class VerifyNowListener(private val fragment: CardTokenisationFragment) : PaymentOptionListener {
        // On this page the whole card is the tokenisation info's touch target (PaymentOptionViewHolder).
        override fun onContainerClicked(view: View, item: PaymentOption) = onTokenisationInfoClicked(item)
        // Taps on the right icon are ignored on this screen.
        override fun onRightIconClicked(view: View, item: PaymentOption) = Unit
        override fun onTokenisationInfoClicked(item: PaymentOption) {
            // Options whose object is not a ZCard are ignored.
            val card = item.optionObject as? ZCard
            card?.let { it ->
                // Only cards carrying a tokenisation action go to verification
                val tokenisedCard = item.extraData?.tokenisationInfoData?.action?.let{it}
                tokenisedCard?.let {
                    // The card is set on the fragment before launching, and the result comes back
                    // to the fragment under request code 10.
                    fragment.card = card
                    fragment.startActivityForResult(PaymentsFragmentContainerActivity.getCardCvvIntent(fragment.requireActivity(), card, "deeplink", "deeplink"), 10)
                    // The event is tagged with the card's id as a string.
                    PaymentTracker.trackEvent("SDKVerifyNowTapped",card.cardId.toString(), deepLinkName = "deeplink")
                }
            }
        }
    }
}
