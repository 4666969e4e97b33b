/*
 * Image-load callback that puts the loaded bitmap into the holder's interstitial image view rather
 * than into the target it receives. Start and error events are ignored, so a failed load leaves
 * the image as it was.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.zimageloader.ZImageLoader

class MenuInterstitialImageLoadCallback(private val holder: MenuInterstitialItemViewHolder) :
    ZImageLoader.ImageLoadCallback {
    override fun onStart() {
    }

    override fun onResourceReady(target: ImageView?, result: Bitmap?) {
        holder.interstitialImage?.setImageBitmap(result)
    }

    override fun onError(
        target: View?,
        e: Exception?,
        extraExceptions: List<Throwable>?
    ) {
    }
}
