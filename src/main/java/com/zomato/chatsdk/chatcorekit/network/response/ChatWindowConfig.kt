package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Settings of the chat window from the app config. A missing display flag leaves the blue ticks
 * or timestamps shown.
 */
data class ChatWindowConfig(
    @Expose @SerializedName("retryScreenRetriesCount") val retryScreenRetriesCount: Int? = null,
    @Expose @SerializedName("blueTickDisplayEnabled") val blueTickDisplayEnabled: Boolean? = null,
    @Expose @SerializedName("timestampDisplayEnabled") val timestampDisplayEnabled: Boolean? = null,
    @Expose @SerializedName("chatBgImage") val chatBgImage: ImageData? = null,
    @Expose @SerializedName("disableSendMessageBanner") val disableSendMessageBannerData: DisableSendMessageBannerData? = null,
    @Expose @SerializedName("failedMessageBanner") val failedMessageBannerData: DisableSendMessageBannerData? = null,
    @Expose @SerializedName("typingBubble") val typingBubble: TypingBubbleConfig? = null,
) : Serializable {

    /**
     * The typing indicator bubble: the image shown as its owner and its animation.
     */
    data class TypingBubbleConfig(
        @Expose @SerializedName("ownerImage") val ownerImage: ImageData? = null,
        @Expose @SerializedName("typingAnimation") val typingAnimation: com.zomato.ui.atomiclib.data.image.AnimationData? = null,
    ) : Serializable
}
