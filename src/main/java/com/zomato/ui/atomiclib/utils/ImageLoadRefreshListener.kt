/*
 * Ignores load start and success. On a load error it posts a ViewActionRunnable, carrying the
 * image data and the failed view, to that view's queue, so it runs later rather than inside the
 * callback. Nothing is posted when the view is null.
 */
package com.zomato.ui.atomiclib.utils

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.library.zomato.ordering.menucart.gold.views.ViewActionRunnable
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.zimageloader.ZImageLoader

class ImageLoadRefreshListener(private val imageData: ImageData) : ZImageLoader.ImageLoadCallback {
    override fun onStart() {
    }

    override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
    }

    override fun onError(view: View?, exception: Exception?, list: List<Throwable>?) {
        view?.post(ViewActionRunnable(imageData, view, 9))
    }
}
