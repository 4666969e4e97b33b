package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Typing indicator settings; the throttles are in milliseconds. A missing key stays null and the
 * SDK default is kept.
 */
data class TypingIndicatorConfig (
    @Expose @SerializedName("typingFeatureEnabled") val typingFeatureEnabled: Boolean?,
    @Expose @SerializedName("typingFeatureSubscriptionThrottle") val typingFeatureSubscriptionThrottle: Long?,
    @Expose @SerializedName("typingFeaturePublishingThrottle") val typingFeaturePublishingThrottle: Long?
) : Serializable
