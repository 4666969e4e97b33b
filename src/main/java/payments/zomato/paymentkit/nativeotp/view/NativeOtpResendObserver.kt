/*
 * Drives the resend area of NativeOTPActivity: in mode 0 a Boolean shows the resend view or hides
 * it while keeping its space, and in any other mode a String, possibly null, becomes the timer
 * text.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.view.View
import androidx.lifecycle.Observer

class NativeOtpResendObserver(val activity: NativeOTPActivity, val mode: Int): Observer<Any?> {

    override fun onChanged(response: Any?) {
        when (mode) {
            0 -> {
                val resendVisiblity = response as Boolean
                if (resendVisiblity) {
                    activity.resendView?.visibility = View.VISIBLE
                } else {
                    activity.resendView?.visibility = View.INVISIBLE
                }
            }
            else -> {
                activity.timeView?.text = response as String?
            }
        }
    }

}
