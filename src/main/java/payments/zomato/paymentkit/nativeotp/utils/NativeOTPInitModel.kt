/*
 * Immutable bundle of order identifiers, bank display text, and resend and timer settings for the
 * native OTP flow. Only isNewRetryPaymentsPageFlow has a default, null, so every other value must
 * be supplied.
 */
package payments.zomato.paymentkit.nativeotp.utils

data class NativeOTPInitModel(
        val orderId: String?,
        val trackId: String?,
        val checkoutURL: String?,
        val responseURL: String?,
        val amount: String?,
        val source: String?,
        val otpMessage: String?,
        val otpLogoUrl: String?,
        val otpBankMessage: String?,
        val showResend: Boolean,
        val showRedirection: Boolean,
        val bankName: String,
        val nativeOtpMaxResend: Int,
        val nativeOTPTimer: Int,
        val nativeOTPScreenTitle: String,
        val nativeOTPButtonText: String,
        val isNoCVVFlow: Boolean,
        val isPremiumCheckoutFlow: Boolean,
        val isNewRetryPaymentsPageFlow: Boolean? = null
)
