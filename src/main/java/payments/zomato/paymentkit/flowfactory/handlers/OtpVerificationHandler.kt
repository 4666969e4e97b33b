/*
 * Builds the intent for UPIVerificationActivity. It carries one InitModel under "init_model", made
 * from the transaction's track id, OTP message and back button dialog data.
 */
package payments.zomato.paymentkit.flowfactory.handlers

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestAlertIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity

/**
 * "otp_verification": the verification page showing the transaction's OTP message while the
 * payment is confirmed.
 */
class OtpVerificationHandler : PaymentRequestAlertIntentFactory {

    override fun buildPaymentRequestAlertIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent = Intent(context, UPIVerificationActivity::class.java).apply {
        // The text shown is otpMessage, not transaction.message as in the direct polling handler.
        // A missing track id or OTP message goes in as an empty string.
        putExtra("init_model", InitModel(transaction.trackId ?: "", transaction.otpMessage ?: "", backButtonDialogData = transaction.backButtonDialogData))
    }
}
