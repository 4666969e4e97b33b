package com.zomato.ui.lib.organisms.snippets.ratingBar

import android.view.View

class StarClickListener(
    private val host: ZStarRatingBar,
    private val index: Int
) :
    View.OnClickListener {

    /**
     * A missing listener counts as approval. The data value updates even when the listener
     * refuses, so it can differ from the displayed rating.
     */
    override fun onClick(view: View?) {
        // Prevent rating changes if listener
        // exists and listener returns false
        if (host.ratingChangeListener?.onRatingChange(index) != false) {
            host.rating = index
        }
        // Always update data value
        host.data?.value = index
    }

}
