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
            callback: ReviewTranslationCallback
    )
}
