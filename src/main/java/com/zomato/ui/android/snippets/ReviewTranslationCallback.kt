/*
 * Result hooks for a translation fetch and a feedback submission: a possibly null response on
 * success, or a bare failure signal.
 */
package com.zomato.ui.android.snippets

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse

interface ReviewTranslationCallback {
    fun onTranslationReceived(response: ReviewTranslationResponse?)

    fun onTranslationFailed()

    fun onFeedbackSubmitted(response: ReviewTranslationFeedbackResponse?)

    fun onFeedbackFailed()
}
