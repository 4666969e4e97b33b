/*
 * Checks payment eligibility by building an ActivityPaymentResolver from the activity, the request
 * and the instrument, then returning whatever it resolves. The cast throws ClassCastException if
 * resolvePaymentMethod returns anything other than an EligibilityResult.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.app.Activity
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.functionalityfactory.helpers.ActivityPaymentResolver
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentUtilsProvider
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.EligibilityResult

class EligibilityForPaymentHandlerImpl : PaymentUtilsProvider {
    override fun createUtils(
        context: Activity,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
    ): EligibilityResult = ActivityPaymentResolver(
        context,
        paymentRequest,
        paymentInstrument,
    ).resolvePaymentMethod() as EligibilityResult
}
