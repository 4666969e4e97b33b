/*
 * Plain holder for the eight text and logo URL values an OTP screen displays, bank name included.
 */
package payments.zomato.paymentkit.nativeotp.utils

data class ViewTextModel(
        val otpMessageText: String,
        val otpConfirmButtonText: String,
        val otpResendText: String,
        val otpRedirectBankText: String,
        val otpBankLogoImgUrl: String,
        val otpBankName: String,
        val otpScreenTitle: String,
        val otpScreenButtonText: String
)
