/*
 * Handles one tag's pill: each toggle copies the pill's active state into the tag, plays a
 * key-press haptic on the pill, then passes the state and the tag's tracking provider to the
 * holder's listener, if set.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import com.zomato.reviewsFeed.feedback.snippets.FeedbackTogglePillData
import com.zomato.reviewsFeed.feedback.snippets.FeedbackTogglePillView
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTag

class TagToggleListener(
    private val tag: FeedbackReviewTag,
    private val snippetContainer: FeedbackTogglePillView,
    private val viewHolder: FeedbackReviewTagsViewHolder
) : FeedbackTogglePillView.OnToggleListener {

    override fun onToggle(data: FeedbackTogglePillData) {
        // The tag is changed in place, so anything holding the same tag object sees the new
        // selection.
        tag.isSelected = data.isActive
        snippetContainer.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        viewHolder.listener?.onTagSelected(data.isActive, tag.trackingDataProvider)
    }
}
