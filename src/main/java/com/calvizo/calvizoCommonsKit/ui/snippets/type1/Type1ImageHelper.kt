package com.calvizo.calvizoCommonsKit.ui.snippets.type1

import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Square image of a snippet: the view is sized to [size] px on both sides and the image is
 * loaded into it, or the view is hidden when there is no image.
 */
object Type1ImageHelper {

    @JvmStatic
    fun setImage(size: Int, imageView: ImageView?, imageData: ImageData?) {
        imageView?.layoutParams?.let { params ->
            params.width = size
            params.height = size
            imageView.layoutParams = params
        }
        ViewUtils2.loadImageOrHide(imageView, imageData)
    }
}
