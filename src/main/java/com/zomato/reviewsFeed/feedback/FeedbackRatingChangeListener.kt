package com.zomato.reviewsFeed.feedback

import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar

/**
 * Rating changes of the overlay rating bar go to the view model with the overlay data of the
 * current page response.
 */
class FeedbackRatingChangeListener(val fragment: FeedbackFragment) : FeedbackRatingBar.OnRatingChangeListener {

    override fun onRatingChanged(rating: Int) {
        val viewModel = fragment.viewModel ?: return
        viewModel.updateOverlayRating(rating, viewModel.overlayDataLive.value)
    }
}
