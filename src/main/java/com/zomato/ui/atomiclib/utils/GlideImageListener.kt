/*
 * Glide request listener that passes a bitmap load's outcome, together with the target ImageView,
 * to an optional ZImageLoader.ImageLoadCallback.
 */
package com.zomato.ui.atomiclib.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zomato.zimageloader.ZImageLoader

class GlideImageListener(
    private val callback: ZImageLoader.ImageLoadCallback?,
    private val imageView: ImageView,
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        // The exception and its root causes may both be null.
        callback?.onError(imageView, e, e?.rootCauses)
        // Returning false lets Glide continue its normal failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        callback?.onResourceReady(imageView, resource)
        // Returning false lets Glide still deliver the bitmap to the target after the callback.
        return false
    }
}
