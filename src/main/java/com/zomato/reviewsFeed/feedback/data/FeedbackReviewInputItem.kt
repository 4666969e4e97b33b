/*
 * Models a free-text review input on the feedback page, with its title, placeholder, prefilled
 * text, journey settings and a minimum character count, all nullable.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Being a FeedbackPostItem, it can sit wherever that type is expected; a missing min_char_limit
 * leaves minCharLimit null.
 */
data class FeedbackReviewInputItem(

        @SerializedName("title")
        @Expose
        val title: TextData? = null,

        @SerializedName("placeholder")
        @Expose
        val placeholder: TextData? = null,

        @SerializedName("text")
        @Expose
        val text: String? = null,

        @SerializedName("journey_config")
        @Expose
        val journeyConfig: JourneyConfig? = null,

        @SerializedName("min_char_limit")
        @Expose
        val minCharLimit: Int? = null

) : FeedbackPostItem()
