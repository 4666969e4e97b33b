/*
 * A click handler for one rating tag: on each click it casts the held layout by mode and sets that
 * layout's rating from the stored position.
 */
package com.zomato.sushilib.organisms.ratings

import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar

// Mode 0 drives a SushiRatingBar, any other mode a FeedbackRatingBar
class RatingClickListener(val layout: LinearLayout, val position: Int, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val layout = (layout as SushiRatingBar)
                val position = position
                val ratingNew = position
                val listener = layout.ratingChangeListener

                // With no listener the change always goes through; otherwise the listener's return
                // value decides, so it can veto the new rating.
                val shouldChangeRating = listener == null || listener.onRatingChange(ratingNew)
                if (shouldChangeRating) {
                    layout.rating = ratingNew
                }
            }
            else -> {
                val layout = (layout as FeedbackRatingBar)
                val position = position
                // Here position counts from zero, so position 0 gives rating 1, while mode 0 uses
                // the position as the rating unchanged.
                val ratingNew = position + 1
                layout.setRating(ratingNew)
            }
        }
    }
}
