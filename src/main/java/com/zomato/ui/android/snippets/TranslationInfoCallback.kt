package com.zomato.ui.android.snippets

import com.zomato.zdatakit.userModals.ReviewTranslationResponse

/**
 * Handed to a review view's fetchTranslationInfo, to hear the translation info of the bound review.
 */
interface TranslationInfoCallback {
    /** The translation info of the review; null when nothing was received. */
    fun onTranslationInfoReceived(response: ReviewTranslationResponse?)

    fun onTranslationInfoFailed()
}
