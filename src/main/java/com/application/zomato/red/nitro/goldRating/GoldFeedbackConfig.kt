/*
 * Holds the settings for one feedback screen: the page-details and post-feedback paths, the field
 * key naming the rated entity, the fixed keys for rating, reason and message, and the UI flags.
 * The two factory methods build the visit-rating and cart-feedback presets. The class is
 * Serializable, so every field must itself be serializable for writing to succeed.
 */
package com.application.zomato.red.nitro.goldRating

import java.io.Serializable

class GoldFeedbackConfig(
        val feedbackType: GoldFeedbackType,
        val feedbackId: Int = 0, val feedbackFieldKey: String = "",
        private val getPageDetailsPath: String = "",
        private val postFeedbackPath: String = "",
        val shouldPostRating: Boolean,
        private var showReasonsInitially: Boolean,
        val showRatingView: Boolean) : Serializable {

    /**
     * This is set after construction rather than through the constructor, and it stays 0 until a
     * caller assigns it.
     */
    var preFilledRating: Int = 0
    /**
     * These three keys are the same for every instance, while feedbackFieldKey varies per preset
     * ("visit_id" or "res_id").
     */
    private val ratingFieldKey: String = "rating"
    private val reasonFieldKey: String = "reason_id"
    private val messageFieldKey: String = "message"

    companion object {
        @JvmStatic
        fun getGoldVisitRatingConfig(feedbackId: Int): GoldFeedbackConfig {
            // This preset posts the rating, hides reasons at first and shows the rating view.
            return GoldFeedbackConfig(
                    GoldFeedbackType.VISIT_RATING,
                    feedbackId,
                    "visit_id",
                    "red/get_rating_details",
                    "red/post_visit_review.json",
                    true,
                    false,
                    true)
        }

        @JvmStatic
        fun getGoldSpecialsCartFeedbackConfig(feedbackId: Int): GoldFeedbackConfig {
            // This preset is the inverse of the visit preset: it does not post a rating, shows
            // reasons at first and hides the rating view. feedbackId is paired with the "res_id"
            // key.
            return GoldFeedbackConfig(
                    GoldFeedbackType.GDP_CART_FEEDBACK,
                    feedbackId,
                    "res_id",
                    "cashless/get_cart_feedback_details",
                    "cashless/post_cart_feedback.json",
                    false,
                    true,
                    false)
        }
    }

    /**
     * The backing property must stay private. If it were public, Kotlin would generate a getter
     * with this same JVM name, and the two would clash.
     */
    fun getGetPageDetailsPath(): String {
        return getPageDetailsPath
    }

    fun getPostFeedbackPath(): String {
        return postFeedbackPath
    }

    fun getRatingFieldKey(): String {
        return ratingFieldKey
    }

    fun getReasonFieldKey(): String {
        return reasonFieldKey
    }

    fun getMessageFieldKey(): String {
        return messageFieldKey
    }

    fun getShowReasonsInitially(): Boolean {
        return showReasonsInitially
    }

    /**
     * Apart from preFilledRating, this is the only setting that can change after construction.
     */
    fun setShowReasonsInitially(showReasonsInitially: Boolean) {
        this.showReasonsInitially = showReasonsInitially
    }
}
