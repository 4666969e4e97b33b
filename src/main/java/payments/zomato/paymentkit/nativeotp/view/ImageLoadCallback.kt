package payments.zomato.paymentkit.nativeotp.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.zomato.zimageloader.ZImageLoader

/**
 * Shows the loaded image at the end of the bank message text; a failed load leaves the text alone.
 */
class ImageLoadCallback(val activity: NativeOTPActivity) : ZImageLoader.ImageLoadCallback {

    override fun onStart() {
    }

    override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
        bitmap ?: return
        activity.bankMessage?.setCompoundDrawablesWithIntrinsicBounds(null, null, BitmapDrawable(activity.resources, bitmap), null)
    }

    override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) {
    }
}
