package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of one side's message bubbles (incoming or outgoing); any block the server omits stays
 * null, so callers need their own fallback colour.
 */
data class MessageBubbleColor(
    @SerializedName("bgColor") @Expose val bgColor: ColorData?,
    @SerializedName("textColor") @Expose val textColor: ColorData?,
    @SerializedName("borderColor") @Expose val borderColor: ColorData?,
    @SerializedName("usernameColor") @Expose val usernameColor: ColorData?,
    @SerializedName("controlsColor") @Expose val controlsColor: ColorData?,
    @SerializedName("linkAttributesColor") @Expose val linkAttributesColor: ColorData?,
    @SerializedName("unsupportedTextColor") @Expose val unsupportedTextColor: ColorData?,
    @SerializedName("verticalSeparatorColor") @Expose val verticalSeparatorColor: ColorData?,
    @SerializedName("timeLabelColor") @Expose val timeLabelColor: ColorData?,
    @SerializedName("statusIconColor") @Expose val statusIconColor: StatusIconColor?,
    @SerializedName("replyContainer") @Expose val replyContainer: ReplyContainerColor?
) : Serializable
