/*
 * Mirrors SubtypeInstrumentFactory signature for signature under other method names, so one class
 * can implement both with separate behaviour: a Subtype yields a PaymentInstrument, which with a
 * PaymentRequest is checked for eligibility or flattened into string parameters.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface SubtypeMethodFactory {

    fun createSubtypeMethodOption(
        context: Context, request: PaymentRequest, instrument: PaymentInstrument
    ): EligibilityResult

    fun getSubtypeMethodInstrument(subtype: Subtype): PaymentInstrument

    fun buildSubtypeMethodParams(
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): HashMap<String, String>
}
