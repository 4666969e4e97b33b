package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Message settings from the app config: whether polling for messages is on, its limits and
 * timeouts in milliseconds, the longest message allowed and the feedback options per sender.
 */
data class MessageConfig(
    @SerializedName("enabled") @Expose val isEnabled: Boolean? = null,
    @SerializedName("limit") @Expose val limit: Int? = null,
    @SerializedName("maxLength") @Expose val maxLength: Int? = null,
    @SerializedName("timeout") @Expose val timeout: Long? = null,
    @SerializedName("shortTimeout") @Expose val shortTimeout: Long? = null,
    @SerializedName("extendedTimeout") @Expose val extendedTimeout: Long? = null,
    @SerializedName("delay") @Expose val delay: Long? = null,
    @SerializedName("failedMessageLimit") @Expose val messageLimit: Int? = null,
    @SerializedName("feedback") @Expose val feedback: List<FeedbackData>? = null,
) : Serializable
