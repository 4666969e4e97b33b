package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One chat message as the server sends it. messageId is the id the sender gave the message and
 * internalMessageId the server's own; the content is kept raw and read according to [type].
 * displayDelay, in milliseconds, holds the message back before it is shown.
 */
data class MessageBody(
    @SerializedName("messageId") @Expose val messageId: String? = null,
    @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
    @SerializedName("conversationId") @Expose val conversationId: String? = null,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("content") @Expose val content: JsonElement? = null,
    @SerializedName("sender") @Expose val sender: EventUser? = null,
    @SerializedName("timestamp") @Expose val timestamp: Long? = null,
    @SerializedName("deliveryStatus") @Expose val deliveryStatus: String? = null,
    @SerializedName("isReadByAll") @Expose val isReadByAll: Boolean? = null,
    @SerializedName("displayDelay") @Expose val displayDelay: Long? = null,
    @SerializedName("parentMessageId") @Expose val parentMessageId: String? = null,
    @SerializedName("reaction") @Expose val reaction: ReactionData? = null,
    @SerializedName("bottomContainer") @Expose val bottomContainer: BubbleBottomContainer? = null,
) : Serializable
