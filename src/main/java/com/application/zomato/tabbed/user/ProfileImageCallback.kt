/*
 * Receives the blurred background loaded by HomeUserFragment and shows it in the header image;
 * start and error are ignored, so a failed load leaves the header unchanged.
 */
package com.application.zomato.tabbed.user

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.zomato.zimageloader.ZImageLoader

class ProfileImageCallback(private val fragment: HomeUserFragment): ZImageLoader.ImageLoadCallback {
    override fun onStart() {}

    override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
        // If the binding is null, the bitmap is dropped.
        fragment.binding?.imageHeader?.setImageBitmap(bitmap)
    }

    override fun onError(view: View?, exception: Exception?, exceptions: List<Throwable>?) {}
}
