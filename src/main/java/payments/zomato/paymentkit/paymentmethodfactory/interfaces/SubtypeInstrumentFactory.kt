/*
 * Declares how a Subtype becomes a PaymentInstrument and how that instrument, paired with a
 * PaymentRequest, is checked for eligibility or turned into string parameters.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface SubtypeInstrumentFactory {

    fun createSubtypeInstrumentOption(
        context: Context, request: PaymentRequest, instrument: PaymentInstrument
    ): EligibilityResult

    /**
     * Its result is the natural input to the other two methods, though nothing here enforces that
     * order.
     */
    fun getSubtypeInstrument(subtype: Subtype): PaymentInstrument

    fun buildSubtypeInstrumentParams(
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): HashMap<String, String>
}
