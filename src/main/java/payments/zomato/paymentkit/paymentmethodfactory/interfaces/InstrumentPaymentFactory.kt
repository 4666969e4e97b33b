/*
 * Declares the generic path for an already built PaymentInstrument: with a PaymentRequest and an
 * Android Context it either yields an EligibilityResult for offering the option or a HashMap of
 * string parameters.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface InstrumentPaymentFactory {

    fun createInstrumentPaymentOption(
        context: Context,
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): EligibilityResult

    fun buildInstrumentParams(
        context: Context,
        request: PaymentRequest, instrument: PaymentInstrument
    ): HashMap<String, String>
}
