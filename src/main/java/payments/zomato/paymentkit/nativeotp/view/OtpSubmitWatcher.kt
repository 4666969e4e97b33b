/*
 * Reacts to each finished edit of the activity's OTP box: it logs a submit-tapped event when the
 * text reaches otpLength, then passes the text to the view model.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.text.Editable
import android.text.TextWatcher

class OtpSubmitWatcher(private val activity: NativeOTPActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val editText = activity.otpEditBox;
        // Without a box or text, the view model hears nothing.
        val text = editText?.text ?: return;
        
        // A full-length OTP counts as a submit tap
        if (activity.otpLength != null && text.length == activity.otpLength) {
            activity.trackEvent("SDKNativeOtpSubmitTapped");
        }
        
        activity.viewModel?.onOtpChanged(text.toString());
    }
}
