/*
 * Contract the review translation view model calls to send feedback, report loaded or failed
 * translations and show or hide the translate control.
 */
package com.zomato.ui.android.snippets

interface ReviewTranslationView2 {
    fun onViewModelBound(viewModel: ReviewTranslationViewModel)

    fun onReviewFeedbackButtonClick(
            featureOptionId: Int,
            sourceLanguage: String,
            destinationLanguage: String,
            translatedBy: String,
            callback: ReviewTranslationCallback
    )

    fun onTranslationLoaded()

    fun onTranslationError()

    fun setTranslateVisible(visible: Boolean)
}
