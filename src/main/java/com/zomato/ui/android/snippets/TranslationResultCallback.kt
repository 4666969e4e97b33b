package com.zomato.ui.android.snippets

import com.zomato.zdatakit.userModals.ReviewTranslationResponse

/**
 * Handed to a review view's fetchTranslation, to hear the result of translating the bound review.
 */
interface TranslationResultCallback {
    /** The translation of the review at adapterPosition; null when nothing was received. */
    fun onTranslationResult(adapterPosition: Int, response: ReviewTranslationResponse?)

    fun onTranslationFailed(adapterPosition: Int)
}
