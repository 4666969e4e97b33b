/*
 * Forwards the image loader's callback to two lambdas. A failure passes the exception on. A
 * success passes the ZImageView given at construction, not the loader's view, together with the
 * progress float read from the shared reference at that moment.
 */
package com.application.zomato.tabbed.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.zimageloader.ZImageLoader
import kotlin.jvm.internal.Ref

class ImageLoadCallback constructor(private val onError: (Throwable?) -> Unit, private val onSuccess: (View, Float) -> Unit, private val view: ZImageView, private val progressRef: Ref.FloatRef) : ZImageLoader.ImageLoadCallback {

    override fun onStart() {}

    override fun onError(view: View?, e: Exception?, target: List<Throwable>?) {
        onError.invoke(e)
    }

    override fun onResourceReady(view: ImageView?, resource: Bitmap?) {
        onSuccess.invoke(this.view, progressRef.element)
    }
}
