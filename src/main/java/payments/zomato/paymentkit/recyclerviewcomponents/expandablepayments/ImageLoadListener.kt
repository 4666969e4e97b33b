/*
 * Receives the result of loading the option's description image: on success it shows the holder's
 * icon with the bitmap, and on failure it hides the icon. Each instance is tied to the holder that
 * started the load.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.zimageloader.ZImageLoader

class ImageLoadListener(val holder: ExpandablePaymentViewHolder) :
    ZImageLoader.ImageLoadCallback {

    /**
     * Nothing changes when loading starts.
     */
    override fun onStart() {
    }

    /**
     * The bitmap goes onto the holder's icon, not the imageView argument.
     */
    override fun onResourceReady(imageView: ImageView?, glideBitmap: Bitmap?) {
        // Image loaded successfully
        (holder.icon.value as ZRoundedImageView).visibility = View.VISIBLE
        (holder.icon.value as ZRoundedImageView).setImageBitmap(glideBitmap)
    }

    /**
     * Hidden so a failed load leaves no empty icon slot.
     */
    override fun onError(view: View?, exception: Exception?, loadingGlideExceptions: List<Throwable>?) {
        // Image loading failed
        (holder.icon.value as ZRoundedImageView).visibility = View.GONE
    }
}
