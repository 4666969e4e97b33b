/*
 * Declares the card side of a payment: a ZCard becomes a PaymentInstrument, and with a Context and
 * PaymentRequest it yields string parameters or an EligibilityResult. Extras are built separately
 * into a Bundle.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context
import android.os.Bundle

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface CardMethodFactory {
    fun getCardInstrument(card: ZCard): PaymentInstrument

    fun buildCardParams(
        context: Context,
        card: ZCard,
        request: PaymentRequest
    ): HashMap<String, String>

    /**
     * Takes the instrument as a plain String rather than a PaymentInstrument, and returns an
     * Android Bundle.
     */
    fun buildCardExtras(instrument: String, card: ZCard): Bundle

    fun createCardOption(
        context: Context,
        card: ZCard,
        paymentRequest: PaymentRequest
    ): EligibilityResult
}
