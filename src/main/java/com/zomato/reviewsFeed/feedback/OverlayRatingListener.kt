/*
 * Rating listener for the overlay rating bar that gives haptic feedback and passes the new rating,
 * with the current overlay data, to the view model; with no view model only the haptic feedback
 * happens.
 */
package com.zomato.reviewsFeed.feedback

import android.view.HapticFeedbackConstants
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar

class OverlayRatingListener(val fragment: FeedbackFragment): FeedbackRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(newRating: Int) {
        fragment.overlayRatingbar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        fragment.viewModel?.apply {
            updateOverlayRating(newRating, overlayDataLive?.value)
        }
    }
}
