/*
 * Contract that takes an Activity, payment request and instrument and returns an EligibilityResult
 * directly, answering through the return value rather than a listener.
 */
package payments.zomato.paymentkit.functionalityfactory.interfaces

import android.app.Activity
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

interface PaymentUtilsProvider {
    fun createUtils(
        activity: Activity,
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): EligibilityResult
}
