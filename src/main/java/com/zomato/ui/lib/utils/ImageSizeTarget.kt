/*
 * A Glide target that sizes a rounded image view from the loaded drawable's aspect ratio before
 * showing it. onResourceReady picks a width, derives the height as width divided by the ratio,
 * writes both into the view's existing layout params, sets the drawable and applies imageData's
 * filter. The clear and failure callbacks do nothing.
 */
package com.zomato.ui.lib.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils

class ImageSizeTarget(private val maxSizeDp: Int, private val imageView: ZRoundedImageView, private val imageData: ImageData?) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val ratio = resource.intrinsicWidth.toFloat() / resource.intrinsicHeight.toFloat()
        var width = ViewUtils.dimenToPixels(maxSizeDp, imageView.context)
        var height = width / ratio
        // A width from imageData, scaled by density, replaces the maxSizeDp width. For example, a
        // ratio of 2 and a width of 300 px give a height of 150.
        if (imageData?.width != null) {
            width = imageData.width?.let { ViewUtils.scaleByDensity(it) } ?: 0
            height = width / ratio
        }
        imageView.layoutParams.apply {
            this.width = width
            this.height = height.toInt()
        }
        imageView.setImageDrawable(resource)
        ViewUtils.applyImageFilter(imageView, imageData?.imageFilter)
    }
}
