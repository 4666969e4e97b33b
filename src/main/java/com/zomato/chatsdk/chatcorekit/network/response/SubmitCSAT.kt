/*
 * Holds a CSAT submission's conversation id, feedback id, rating ids and questionnaire list, each
 * nullable and mapped by Gson under its annotated JSON key.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubmitCSAT(
        @SerializedName("conversationId")
        @Expose
        val conversationId: String?,
        @SerializedName("id")
        @Expose
        val feedbackId: String?,
        @SerializedName("ratingId")
        @Expose
        val ratingId: Int?,
        @SerializedName("feedbackRatingId")
        @Expose
        val feedbackRatingId: String?,
        @SerializedName("questionnaire")
        @Expose
        val questionnaire: List<Questionnaire>?) :
        Serializable
