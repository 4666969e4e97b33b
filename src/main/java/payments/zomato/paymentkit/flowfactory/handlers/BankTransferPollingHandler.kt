/*
 * Builds the intent that opens BankTransferVerificationActivity for a bank transfer transaction.
 * It carries a single BankVerificationIM under "init_model", made from the transaction's track id,
 * message, response url and bank transfer details.
 */
package payments.zomato.paymentkit.flowfactory.handlers

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.flowfactory.interfaces.TransactionIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity

/**
 * "bank_transfer": the bank transfer page with the virtual account details, polled until the
 * transfer arrives.
 */
class BankTransferPollingHandler : TransactionIntentFactory {

    override fun buildTransactionIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent {
        // A transaction without bank transfer details still gets a page: an empty
        // BankTransferDetails is passed, so imageUrl can be read without a null check. A missing
        // image url, like every other missing string here, goes in as an empty string.
        val details = transaction.bankTransferDetails ?: BankTransferDetails()
        return Intent(context, BankTransferVerificationActivity::class.java).apply {
            putExtra(
                "init_model",
                BankVerificationIM.get(transaction.trackId ?: "", transaction.message ?: "", details.imageUrl ?: "", details, transaction.responseUrl ?: "")
            )
        }
    }
}
