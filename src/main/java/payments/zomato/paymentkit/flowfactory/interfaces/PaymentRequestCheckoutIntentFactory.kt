/*
 * Declares how to build the Intent that opens checkout for a payment request, given a context, the
 * made transaction and that request.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PaymentRequestCheckoutIntentFactory {
    fun buildPaymentRequestCheckoutIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent
}
