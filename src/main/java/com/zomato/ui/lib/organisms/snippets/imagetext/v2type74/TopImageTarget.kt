/*
 * Glide target for the single top image of ImageTextV2Type74View. It sets the image view's width
 * and height to the size_56 dimension, shows the drawable and applies the first top image's
 * filter.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.graphics.drawable.Drawable

import com.application.zomato.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class TopImageTarget(private val view: ImageTextV2Type74View, private val data: V2ImageTextSnippetDataType74) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val layoutParams = view.imageView.layoutParams
        layoutParams.width = ViewUtils2.getDimensionPixelOffset(R.dimen.size_56, view.imageView.context)
        layoutParams.height = ViewUtils2.getDimensionPixelOffset(R.dimen.size_56, view.imageView.context)
        view.imageView.setImageDrawable(resource)
        // The filter comes from the data captured when this target was created, not from the
        // view's current data.
        ViewUtils2.applyImageFilter(view.imageView, ListUtils2.getItemAt(0, data.topContainer?.images)?.imageFilter)
    }

    /**
     * Failures and clears do nothing, so imageView keeps whatever drawable it already showed.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
