/*
 * Class built from an id, an optional source type that defaults to review details, and a
 * translation feedback response.
 */
package com.zomato.ui.android.observables.response

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse

class ReviewTranslationFeedbackParams(
    id: Int,
    type: ObservableSourceType? = ObservableSourceType.REVIEW_DETAILS,
    response: ReviewTranslationFeedbackResponse?
)
