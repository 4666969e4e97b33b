package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A chat session as the server sends it: its ids, state, the pub/sub topics to subscribe to and
 * the state of the chat window. Any field may be absent.
 */
data class ChatSessionPubSubChannel(
    @SerializedName("conversationId") @Expose val conversationId: String? = null,
    @SerializedName("sessionId") @Expose val sessionId: String? = null,
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("conversationPubsubConfig") @Expose val conversationPubsubInfo: PubsubInfo? = null,
    @SerializedName("conversationUserPubsubConfig") @Expose val conversationUserPubsubInfo: PubsubInfo? = null,
    @SerializedName("typingEventsPubSubInfo") @Expose val typingPubsubInfo: PubsubInfo? = null,
    @SerializedName("userChannelPubsubConfig") @Expose val userChannelPubSubConfig: PubsubInfo? = null,
    @SerializedName("partnerClientPubsubConfig") @Expose val partnerClientPubSubConfig: PubsubInfo? = null,
    @SerializedName("chatWindowState") @Expose val chatWindowState: ChatWindowState? = null,
    @SerializedName("feedback") @Expose val feedback: Feedback? = null,
) : Serializable
