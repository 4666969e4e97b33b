package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Message settings of the deferred config: the feedback (reactions and bottom buttons) offered on a
 * long-pressed bubble, one entry per sender info id.
 */
data class MessageConfigs(
    @SerializedName("feedback") @Expose val feedback: List<FeedbackData>? = null,
) : Serializable
