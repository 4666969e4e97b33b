/*
 * Handles redirect values for NativeOTPActivity by mode. Mode 0 reads a Boolean that shows or
 * hides the bank message. Any other mode reads a String track id and closes the screen with it as
 * the result.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import payments.zomato.ui.android.utils.ViewUtils

class NativeOtpRedirectObserver(val activity: NativeOTPActivity, val mode: Int): Observer<Any?> {

    override fun onChanged(response: Any?) {
        when(mode) {
            0 -> {
                val redirectionVisibility = response as Boolean
                if (redirectionVisibility) {
                    activity.bankMessage?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the view's space, so the layout does not
                    // shift when the message toggles.
                    activity.bankMessage?.visibility = View.INVISIBLE
                }
            }

            else -> {
                (response as String?)?.let {
                    // The keyboard is hidden before finishing. The result has RESULT_OK with the
                    // track id and payment_status 0, and a null id leaves the screen open.
                    ViewUtils.hideKeyboard(activity)
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("track_id", it)
                    bundle.putInt("payment_status", 0)
                    intent.putExtras(bundle)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

}
