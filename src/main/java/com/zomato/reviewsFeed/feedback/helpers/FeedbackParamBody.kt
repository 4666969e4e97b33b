/*
 * Gson request item carrying one answer's "data" and optional "items"; postId comes from
 * FeedbackPostItem.
 */
package com.zomato.reviewsFeed.feedback.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem

data class FeedbackParamBody(

        @SerializedName("data")
        @Expose
        var data: FeedbackParamData? = null,

        @SerializedName("items")
        @Expose
        var items: List<Any>? = null

): FeedbackPostItem()
