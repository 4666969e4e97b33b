/*
 * Builds an ACTION_VIEW intent from the transaction's intent uri. When the intent data or its uri
 * is missing, an empty string is parsed instead.
 */
package payments.zomato.paymentkit.flowfactory.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * "intent_flow" and "upi": opens the transaction's intent uri, in its package when one is given.
 */
class IntentHandler : PaymentRequestIntentFactory {

    override fun buildPaymentRequestIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(transaction.intent?.uri ?: "")).apply {
        // An empty or missing package name leaves the intent implicit, so any app that handles the
        // uri may answer. A non-empty one restricts the intent to that package.
        transaction.intent?.packageName?.takeIf { it.isNotEmpty() }?.let { setPackage(it) }
    }
}
