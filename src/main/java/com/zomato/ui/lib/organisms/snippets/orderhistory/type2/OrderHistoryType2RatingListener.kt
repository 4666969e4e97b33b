/*
 * Handles a rating change on an order history snippet's star bar by storing the rating, notifying
 * the snippet's interaction and logging a click. It holds the OrderHistorySnippetType2View it
 * serves. It reads that view's snippetData, interaction and ratingStarBar anew on each change, so
 * it always acts on the data the view holds at that moment.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.lib.data.action.PostOrderReviewActionData

class OrderHistoryType2RatingListener(private val snippet: OrderHistorySnippetType2View) :
    FeedbackRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(newRating: Int) {
        (this.snippet.snippetData?.bottomContainer?.ratingContainer?.clickAction?.actionData as? PostOrderReviewActionData)?.rating =
            newRating
        this.snippet.ratingStarBar.updateRatingData(0)
        val interaction = this.snippet.interaction
        // The interaction and the tracking provider are each optional. A null one is skipped
        // without affecting the other.
        if (interaction != null) {
            val snippetData = this.snippet.snippetData
            interaction.onOrderHistoryType2RatingChanged(
                snippetData,
                snippetData?.bottomContainer?.ratingContainer?.clickAction,
                newRating
            )
        }
        val trackingProvider =
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
        if (trackingProvider != null) {
            trackingProvider.trackClick(
                this.snippet.snippetData?.bottomContainer?.ratingContainer
            )
        }
    }
}
