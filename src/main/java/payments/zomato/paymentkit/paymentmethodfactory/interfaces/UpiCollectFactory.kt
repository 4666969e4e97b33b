/*
 * Declares the steps for a ZUPICollect: mapping it to a PaymentInstrument, checking it against a
 * PaymentRequest and Context for an EligibilityResult, and building string parameters. The
 * parameters come straight from the ZUPICollect, so they need no instrument.
 */
package payments.zomato.paymentkit.paymentmethodfactory.interfaces

import android.content.Context

import java.util.HashMap

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

interface UpiCollectFactory {
    fun buildUpiCollectParams(request: PaymentRequest, upi: ZUPICollect): HashMap<String, String>

    fun getUpiCollectInstrument(upi: ZUPICollect): PaymentInstrument

    fun createUpiCollectOption(
        context: Context,
        upi: ZUPICollect,
        paymentRequest: PaymentRequest
    ): EligibilityResult
}
