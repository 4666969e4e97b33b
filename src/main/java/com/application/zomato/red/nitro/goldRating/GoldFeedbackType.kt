package com.application.zomato.red.nitro.goldRating

/**
 * Which gold feedback a GoldFeedbackConfig drives: the rating of a gold visit, or the feedback
 * on a gold specials cart.
 */
enum class GoldFeedbackType {
    VISIT_RATING,
    GDP_CART_FEEDBACK
}
