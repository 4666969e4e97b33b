package com.application.zomato.npsreview.viewmodel

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * Page-level actions that rating children call back into. NpsReviewViewModel implements it.
 */
interface NpsPageActions {
    fun showFullScreenError()
    fun showLoading()
    fun onTagsSubmitted(updatedTags: HashMap<String, ArrayList<ReviewTagItemData?>>)
    fun hasNextPage(): Boolean
    fun hideLoading()
    fun showInlineError()
    fun onNextClicked()
    fun enableSubmit()
    fun updateRatingScores(scoresLists: List<ComponentState>?, isPositive: Boolean)
}
