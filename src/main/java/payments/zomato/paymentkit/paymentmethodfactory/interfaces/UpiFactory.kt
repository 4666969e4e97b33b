/*
 * Same shape as UpiCollectFactory but over ZUpi: it maps to a PaymentInstrument, is checked
 * against a PaymentRequest and Context for an EligibilityResult, and feeds string parameters built
 * directly from it.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface UpiFactory {
    fun buildUpiParams(request: PaymentRequest, upi: ZUpi): HashMap<String, String>

    fun getUpiInstrument(upi: ZUpi): PaymentInstrument

    fun createUpiOption(
        context: Context,
        upi: ZUpi,
        paymentRequest: PaymentRequest
    ): EligibilityResult
}
