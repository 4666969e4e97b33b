/*
 * Batch of chat messages with a success flag and session details.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key sessionInfo fills the property named session; a missing messages array leaves null,
 * not an empty list.
 */
data class MultiMessageResponse(
    @SerializedName("success")
    @Expose
    val success: Boolean?,
    @SerializedName("sessionInfo")
    @Expose
    val session: ChatSessionPubSubChannel?,
    @SerializedName("messages")
    @Expose
    val messages: List<MessageBody>?
) : Serializable {
    override fun toString(): String = "MultiMessageResponse(success=$success, session=$session, messages=$messages)"
}
