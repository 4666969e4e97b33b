/*
 * Shows the fragment's showcase dialog once image loading finishes, whether it succeeds or fails,
 * so the dialog appears even without the image. Both paths build it through
 * GoldWebViewFragment.createShowcaseDialog with the same status and object and show nothing if it
 * returns null. onStart does nothing.
 */
package com.application.zomato.red.webview

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zimageloader.ZImageLoader

class ShowcaseImageLoadListener(val fragment: GoldWebViewFragment, val status: String, val showcaseObject: ShowcaseViewObject): ZImageLoader.ImageLoadCallback {
    override fun onStart() {

    }

    override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) {
        // A failed load still shows the dialog, without the image.
        val showcaseDialog = GoldWebViewFragment.createShowcaseDialog(fragment, status, showcaseObject)
        showcaseDialog?.show()
    }

    override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
        BitmapDrawable(ResourceUtils.resources, bitmap)
        val showcaseDialog = GoldWebViewFragment.createShowcaseDialog(fragment, status, showcaseObject)
        showcaseDialog?.show()
    }

}
