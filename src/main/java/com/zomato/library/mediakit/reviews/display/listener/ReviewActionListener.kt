/*
 * Interface for handling a review action named by a string, which also inherits the
 * ReviewTagHandler contract.
 */
package com.zomato.library.mediakit.reviews.display.listener

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagPillViewModel.ReviewTagHandler
import com.zomato.zdatakit.restaurantModals.Review

interface ReviewActionListener : ReviewTagHandler {
    fun onReviewAction(review: Review?, actionType: String)
}
