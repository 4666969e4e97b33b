/*
 * Declares how to build an Intent for the alert step of a payment request, from a context, the
 * made transaction and the request.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PaymentRequestAlertIntentFactory {
    fun buildPaymentRequestAlertIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent
}
