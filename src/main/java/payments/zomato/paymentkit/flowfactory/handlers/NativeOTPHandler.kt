/*
 * Builds the intent for NativeOTPActivity. It starts from the same checkout bundle that
 * RedirectionHandler gives the web view and adds the native OTP keys to it. The whole bundle is
 * then wrapped as one "init_bundle" extra, not spread as top-level extras.
 */
package payments.zomato.paymentkit.flowfactory.handlers

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.flowfactory.interfaces.PaymentRequestResultIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * "native_otp": the in-app OTP screen. Its "init_bundle" holds the checkout extras (for the web
 * view fallback) and the native OTP details.
 */
class NativeOTPHandler : PaymentRequestResultIntentFactory {

    override fun buildPaymentRequestResultIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest
    ): Intent {
        val bundle = RedirectionHandler.buildCheckoutBundle(transaction, paymentRequest)
        // Without nativeOtpDetails, no native_otp key is set and the bundle holds only the
        // checkout extras.
        transaction.nativeOtpDetails?.let { details ->
            bundle.putString("native_otp_screen_title", details.nativeOtpPageTitle)
            bundle.putString("native_otp_bank_logo", details.nativeOTPBankLogo)
            bundle.putString("native_otp_message", details.nativeOTPMessage)
            // A missing timer is stored as 0, as are a missing OTP length and max resend below.
            // The screen therefore cannot tell them apart from an explicit 0.
            bundle.putInt("native_otp_resend_timer", details.nativeOtpTimer ?: 0)
            bundle.putString("native_otp_button_title", details.nativeOtpButtonText)
            bundle.putInt("native_otp_length", details.nativeOtpLength ?: 0)
            bundle.putInt("native_otp_max_resend", details.nativeOtpMaxResend ?: 0)
            bundle.putString(NativeOTPActivity.CONSENT_REGEX, details.nativeOTPAutofillRegex)
            bundle.putString("native_otp_bank_name", details.bankName)
            // Each Boolean flag counts only an explicit true; a null is stored as false.
            bundle.putBoolean("native_otp_show_resend_button", details.nativeOTPShowResendButton == true)
            bundle.putBoolean("native_otp_show_redirection_message", details.nativeOTPShowRedirectionMessage == true)
            bundle.putString("native_otp_footer", details.nativeOTPScreenFooter)
            bundle.putBoolean("native_otp_should_autofill", details.nativeOTPShouldAutofill == true)
        }
        return Intent(context, NativeOTPActivity::class.java).apply {
            putExtra("init_bundle", bundle)
        }
    }
}
