/*
 * Declares how to build the result Intent for a transaction from a context and that transaction,
 * with no payment request.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

interface TransactionResultIntentFactory {
    fun buildResultIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent
}
