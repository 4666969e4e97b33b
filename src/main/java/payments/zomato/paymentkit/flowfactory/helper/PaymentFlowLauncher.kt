/*
 * Chooses and builds the Intent that continues a payment after the make-payment response arrives.
 * It derives a flow type string from that response and sends it to the matching builder on
 * FormBodyUtils.paymentFlowIntentFactory. A response that is not pending, lacks a transaction or
 * names an unknown flow ends in a RuntimeException rather than an Intent.
 */
package payments.zomato.paymentkit.flowfactory.helper

import android.content.Context
import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils

/**
 * Holds only the inputs, and buildFlowIntent rereads them on each call.
 */
class PaymentFlowLauncher(
    private val context: Context,
    private val makePaymentResponse: MakePaymentResponse,
    private val paymentRequest: PaymentRequest,
    instrument: PaymentInstrument? = null // not used yet
) {

    fun buildFlowIntent(): Intent {
        // Without an explicit flow type, fall back to redirection or OTP verification
        val flowType = if (makePaymentResponse.status == "pending") {
            // An explicit flowType wins. Otherwise a checkoutUrl gives "redirection", else
            // authTypeOtp of 1 gives "otp_verification", else "". Example: status "pending",
            // flowType null, checkoutUrl set and authTypeOtp 1 yields "redirection". The status
            // match is exact, so "PENDING" yields "".
            makePaymentResponse.transaction?.flowType
                ?: if (makePaymentResponse.transaction?.checkoutUrl != null)
                    "redirection"
                else if (makePaymentResponse.transaction?.authTypeOtp == 1)
                    "otp_verification" else ""
        } else ""

        // This check runs after the flow type is derived, so a missing transaction fails here with
        // "no transaction data" whatever the status.
        val transaction = makePaymentResponse.transaction
            ?: throw RuntimeException("[CRASH] no transaction data")
        return FormBodyUtils.paymentMethodFactory.run {
            // Flow names must match exactly. The "" that any non-pending status produces falls to
            // the else branch and throws "invalid flow type".
            when (flowType) {
                "otp_verification" -> FormBodyUtils.paymentFlowIntentFactory.buildPaymentRequestAlertIntent(
                    context,
                    transaction,
                    paymentRequest
                )
                "bank_transfer" -> FormBodyUtils.paymentFlowIntentFactory.buildTransactionIntent(
                    context,
                    transaction
                )
                "native_otp" -> FormBodyUtils.paymentFlowIntentFactory.buildPaymentRequestResultIntent(
                    context,
                    transaction,
                    paymentRequest
                )
                "intent_flow" -> FormBodyUtils.paymentFlowIntentFactory.buildPaymentRequestIntent(
                    context,
                    transaction,
                    paymentRequest
                )
                "upi" -> FormBodyUtils.paymentFlowIntentFactory.buildPaymentRequestIntent(
                    context,
                    transaction,
                    paymentRequest
                )
                "wallet_app_invoke" -> FormBodyUtils.paymentFlowIntentFactory.buildTransactionCheckoutIntent(
                    context,
                    transaction
                )
                "direct_polling" -> FormBodyUtils.paymentFlowIntentFactory.buildResultIntent(
                    context,
                    transaction
                )
                "redirection" -> FormBodyUtils.paymentFlowIntentFactory.buildPaymentRequestCheckoutIntent(
                    context,
                    transaction,
                    paymentRequest
                )

                else -> throw RuntimeException("[CRASH] invalid flow type")
            }
        }
    }
}
