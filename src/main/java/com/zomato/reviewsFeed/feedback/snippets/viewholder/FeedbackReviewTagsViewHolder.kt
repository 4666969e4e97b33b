/*
 * Holds the header title and a grid for review tags; each TagToggleListener reports pill toggles
 * through this holder's optional listener.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class FeedbackReviewTagsViewHolder(
    val view: View,
    val listener: TagSelectionListener? = null
) : RecyclerView.ViewHolder(view) {

    interface TagSelectionListener {
        /**
         * isSelected is the pill's new state; the tracking provider comes from the toggled tag and
         * may be null.
         */
        fun onTagSelected(isSelected: Boolean, trackingDataProvider: ClickTrackable?)
    }

    val headerTitle: ZTextView? = view.findViewById(R.id.header_title)
    val gridLayout: GridLayout? = view.findViewById(R.id.grid)
}
