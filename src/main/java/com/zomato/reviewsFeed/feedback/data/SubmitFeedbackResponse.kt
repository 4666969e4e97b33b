/*
 * Gson model of the reply to a feedback submission: status, message, review and feedback ids, and
 * an optional follow-up action.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.helpers.FeedbackParamBody
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * The JSON key feedback_id fills globalFeedbackId, while feedback_ids is a separate list; every
 * field stays null when its key is missing.
 */
data class SubmitFeedbackResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("message")
    @Expose
    val message: String? = null,

    @SerializedName("review_id")
    @Expose
    val reviewId: Int? = null,

    @SerializedName("feedback_id")
    @Expose
    val globalFeedbackId: Int? = null,

    @SerializedName("feedback_ids")
    @Expose
    val feedbackIds: List<FeedbackParamBody>? = null,

    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null
) : Serializable
