/*
 * Declares how to build a checkout Intent from only a context and a made transaction, with no
 * payment request involved.
 */
package payments.zomato.paymentkit.flowfactory.interfaces

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction

interface TransactionCheckoutIntentFactory {
    fun buildTransactionCheckoutIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent
}
