package com.zomato.ui.android.snippets

interface TranslationFeedbackListener {

    fun showMessage(msgRes: Int)

    fun showFeedbackSheet(deeplink: String, viewModel: TranslationFeedbackViewModel)

    fun onTranslationLoaded()

    /**
     * TranslationFeedbackViewModel calls this only when translationData has an id, passing itself
     * as callback.
     */
    fun onTranslationFeedbackButtonClick(
            id: String,
            featureOptionId: Int,
            sourceLanguage: String,
            destinationLanguage: String,
            translatedBy: String,
            callback: TranslationFeedbackViewModel
    )

    /** Asks for the translation of review id; the result goes to viewModel's callbacks. */
    fun translateReview(id: String, viewModel: TranslationFeedbackViewModel)

    /** Re-applies the last bound data, e.g. after the translation was closed. */
    fun rebind()
}
