/*
 * Holds the rating plus the dimen and color resource ids that FeedbackRatingBar draws with; by
 * default the rating is zero and star size equals spacing.
 */
package com.zomato.ui.atomiclib.snippets

import com.application.zomato.R

/**
 * Feedback rating bar data
 */
data class FeedbackRatingBarData @JvmOverloads constructor(
    val rating: Int = DEFAULT_RATING,
    val starSize: Int = R.dimen.sushi_action_item_drawable_size,
    val spacing: Int = R.dimen.sushi_action_item_drawable_size,
    val zeroStarsSelectedColor: Int = R.color.sushi_grey_300
) {
    companion object {

        private const val DEFAULT_RATING = 0
    }
}
