/*
 * Request body that sends the rating option chosen for one survey question.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * surveyId falls back to "consumer" when omitted, while selectedId and questionId must always be
 * given.
 */
data class NpsRatingRequestModel (
    @Expose @SerializedName("selected_id") private val selectedId: Int,
    @Expose @SerializedName("survey_id") private val surveyId : String = "consumer",
    @Expose @SerializedName("question_id") private val questionId: Int
)
