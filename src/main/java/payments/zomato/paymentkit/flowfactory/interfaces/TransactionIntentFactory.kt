/*
 * Declares how to build an Intent for a transaction flow from a context and the transaction alone,
 * without a payment request.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

interface TransactionIntentFactory {
    fun buildTransactionIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent
}
