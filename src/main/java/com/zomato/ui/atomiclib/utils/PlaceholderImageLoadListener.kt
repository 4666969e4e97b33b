package com.zomato.ui.atomiclib.utils

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.zimageloader.ZImageLoader

/**
 * Shows placeholder in the image view whose load failed; start and success change nothing.
 */
class PlaceholderImageLoadListener(private val placeholder: ImageData?) : ZImageLoader.ImageLoadCallback {

    override fun onStart() {}

    override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {}

    override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) {
        (imageView as? ImageView).setImageData(placeholder)
    }
}
