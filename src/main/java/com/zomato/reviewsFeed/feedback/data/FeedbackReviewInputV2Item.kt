/*
 * Models a second review input form that carries a line cap, a placeholder and journey settings
 * instead of a title or prefilled text.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Each field stays null when its key is absent from the JSON.
 */
data class FeedbackReviewInputV2Item(

        @SerializedName("max_lines")
        @Expose
        val maxLines: Int? = null,

        @SerializedName("placeholder")
        @Expose
        val placeholder: TextData? = null,

        @SerializedName("journey_config")
        @Expose
        val journeyConfig: JourneyConfig? = null

) : FeedbackPostItem()
