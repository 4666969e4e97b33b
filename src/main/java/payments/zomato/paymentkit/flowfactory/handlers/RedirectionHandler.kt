package payments.zomato.paymentkit.flowfactory.handlers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestCheckoutIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

/**
 * "redirection": opens the transaction's checkout url in the payments web view.
 */
class RedirectionHandler : PaymentRequestCheckoutIntentFactory {

    companion object {
        /**
         * The extras PaymentWebviewActivity reads; the native OTP screen keeps the same bundle so
         * it can fall back to the web view.
         */
        fun buildCheckoutBundle(transaction: MakePaymentTransaction, paymentRequest: PaymentRequest): Bundle = Bundle().apply {
            putString("checkout_url", transaction.checkoutUrl)
            putString("response_url", transaction.responseUrl)
            putString("track_id", transaction.trackId)
            putString("order_id", paymentRequest.orderId)
            putString("amount", paymentRequest.amount)
            putBoolean("is_no_cvv_flow", paymentRequest.isNoCvvFlow == true)
            putSerializable("back_button_dialog", transaction.backButtonDialogData)
        }
    }

    override fun buildPaymentRequestCheckoutIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent = Intent(context, PaymentWebviewActivity::class.java).apply {
        putExtras(buildCheckoutBundle(transaction, paymentRequest))
    }
}
