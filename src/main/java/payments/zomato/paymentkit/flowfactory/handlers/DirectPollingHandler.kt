/*
 * Builds the intent for VPAVerificationActivity with two extras: an InitModel under "init_model"
 * and the transaction's polling data under "polling_data". A missing track id or message goes in
 * as an empty string.
 */
package payments.zomato.paymentkit.flowfactory.handlers

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.flowfactory.interfaces.TransactionResultIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.data.InitModel

/**
 * "direct_polling": the waiting page that polls the payment status, with the transaction's
 * polling data.
 */
class DirectPollingHandler : TransactionResultIntentFactory {

    override fun buildResultIntent(
        context: Context,
        transaction: MakePaymentTransaction
    ): Intent = Intent(context, VPAVerificationActivity::class.java).apply {
        putExtra("init_model", InitModel(transaction.trackId ?: "", transaction.message ?: "", backButtonDialogData = transaction.backButtonDialogData))
        // The polling data is passed on unchanged, with no fallback, unlike the track id and
        // message above.
        putExtra("polling_data", transaction.pollingData)
    }
}
