/*
 * Passes the current text of the activity's otpInputField to the view model after every edit, with
 * no length check or tracking, unlike OtpSubmitWatcher.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.text.Editable
import android.text.TextWatcher

class SecondaryOtpWatcher(private val activity: NativeOTPActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val editText = activity.otpInputField
            ?.editText ?: return
        activity.viewModel?.onOtpChanged(editText.text.toString())
    }
}
