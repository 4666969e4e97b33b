/*
 * Glide target that puts a loaded drawable into a rounded image view and then applies the image
 * filter from the bound image data. The placeholder is shown while loading. Clearing and failure
 * leave the view as it is.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ImageDrawableTarget(
    private val view: ZRoundedImageView,
    private val data: ImageData
) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
        // no need to do anything
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
        // The filter is applied after the drawable is set, so it acts on the newly loaded image.
        ViewUtils2.applyImageFilter(view, data.imageFilter)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // no need to do anything
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
