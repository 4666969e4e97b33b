package com.application.zomato.npsreview.viewmodel

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * What a page of the survey asks of the screen hosting it.
 */
interface NpsReviewPageItemsFragmentInteraction {
    fun showErrorToast()

    /**
     * Gets the tags picked on the page, by tag category.
     */
    fun onTagsSelected(additionalData: HashMap<String, ArrayList<ReviewTagItemData>>)

    fun onClose()

    fun isLastPage(): Boolean

    fun onPreviousPage()

    fun onNextPage()

    fun resetRatingSelection()

    /**
     * Gets how far each item of the page is answered; isSubmit is true when the answers are being
     * sent.
     */
    fun updatePageItemStates(pageStates: List<PageItemState>, isSubmit: Boolean)

    fun onSkip()
}
