/*
 * Acts on observed values for NativeOTPActivity by mode. Mode 0 ignores the value and posts an
 * ActionRunnable on the main thread after 500 ms. Any other mode loads a styled image, keyed by
 * the String value, into the bank message view.
 */
package payments.zomato.paymentkit.nativeotp.view

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.rv.viewholders.ActionRunnable
import com.zomato.library.mediakit.photos.album.StripStyleable

class NativeOtpImageObserver(val activity: NativeOTPActivity, val mode: Int): Observer<Any?> {

    override fun onChanged(response: Any?) {
        when (mode) {
            0 -> {
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(activity, 18), 500)
            }
            else -> {
                val key = response as String?
                if (null == activity.bankMessage || TextUtils.isEmpty(key)) return
                activity.bankMessage?.let { view ->
                    key?.let { StripStyleable.loadStyled(it, view, callback = ImageLoadCallback(activity)) }
                }
            }
        }
    }

}
