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

    /**
     * Whether a page shows its loading progress; pages ask when their items are laid out.
     */
    fun shouldShowProgress(): Boolean = false

    /**
     * A page's items changed their answered states; hasInvalidState is true while a mandatory item
     * lacks answers.
     */
    fun onStatesChanged(states: List<PageItemState>, hasInvalidState: Boolean) {}
}
