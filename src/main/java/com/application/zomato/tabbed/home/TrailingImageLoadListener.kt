/*
 * Callback for the trailing image load: on success it shows the view and dispatches an impression
 * for the trailing image, on error it hides the view, and start is ignored.
 */
package com.application.zomato.tabbed.home

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.application.zomato.tabbed.data.BottomBarData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.zimageloader.ZImageLoader

class TrailingImageLoadListener(
    val imageView: ZImageView,
    val data: BottomBarData?
) : ZImageLoader.ImageLoadCallback {

    override fun onStart() {}

    override fun onResourceReady(view: ImageView?, resource: Bitmap?) {
        imageView.visibility = View.VISIBLE
        // The impression fires only once the bitmap is ready, so failed loads send no impression
        // here.
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            data?.trailingImage, "impression", null, null, null
        )
    }

    override fun onError(view: View?, exception: Exception?, errors: List<Throwable>?) {
        imageView.visibility = View.GONE
    }
}
