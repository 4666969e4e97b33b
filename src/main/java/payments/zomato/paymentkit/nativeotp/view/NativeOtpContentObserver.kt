/*
 * Pushes observed values into NativeOTPActivity's views, with mode choosing what the value means.
 * In mode 0 a ViewTextModel fills the OTP message, button labels, resend text, bank name, logo and
 * redirect text. In any other mode a Boolean sets the confirm button's loading state. A null value
 * leaves the screen unchanged in both modes.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.os.Build
import android.text.Html
import androidx.lifecycle.Observer
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.nativeotp.utils.ViewTextModel

class NativeOtpContentObserver(val activity: NativeOTPActivity, val mode: Int): Observer<Any?> {

    override fun onChanged(response: Any?) {
        when(mode) {
            0 -> {
                val model = response as ViewTextModel?
                model?.let {
                    // The message is parsed as HTML. From API 24 (N) the overload with the
                    // legacy-mode flag is used, and older releases fall back to the deprecated
                    // single-argument form.
                    activity.messageView?.text =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(
                                it.otpMessageText, Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            Html.fromHtml(it.otpMessageText)
                        }
                    activity.confirmButton?.buttonText = it.otpConfirmButtonText
                    activity.resendView?.text = it.otpResendText
                    activity.bankName?.text = it.otpBankName
                    // The secondary button reuses the primary confirm label, so both buttons show
                    // the same text.
                    activity.secondaryConfirmButton?.buttonText = it.otpConfirmButtonText
                    activity.bankLogo?.let { logo -> ZImageLoader.loadImageWithProgress(logo, null, it.otpBankLogoImgUrl, null) }
                    activity.bankMessage?.text = it.otpRedirectBankText
                }
            }

            else -> {
                val response = response as Boolean?
                response?.let {
                    activity.confirmButton?.setLoading(it)
                }
            }
        }
    }

}
