/*
 * Hides the card's background image when loading fails, and hands a loaded drawable to the card by
 * posting a ViewActionRunnable, built from the drawable and the card, to the card's message queue.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type12

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.zomato.ordering.menucart.gold.views.ViewActionRunnable

class ResCardImageTarget(val card: ZV2ResCardType12) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // View.post queues the runnable on the card's UI thread, so the drawable is handled after
        // this callback returns rather than inside it.
        card.post(ViewActionRunnable(14, resource, card))
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        card.bgImage.visibility = View.GONE
    }

}
