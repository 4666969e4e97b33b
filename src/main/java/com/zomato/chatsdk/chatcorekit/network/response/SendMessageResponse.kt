package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply to a sent message: whether it was accepted, the server id it got, the session and the
 * time and message body the server recorded.
 */
data class SendMessageResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
    @SerializedName("sessionInfo") @Expose val session: ChatSessionPubSubChannel? = null,
    @SerializedName("timestamp") @Expose val timestamp: Long? = null,
    @SerializedName("message") @Expose val message: MessageBody? = null,
) : Serializable
