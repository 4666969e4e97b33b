package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of messages; hasMore says whether older messages remain to be fetched. Actions and the
 * session state may come with it.
 */
data class GetMessageResponse(
    @SerializedName("messages") @Expose val messages: List<MessageBody>? = null,
    @SerializedName("hasMore") @Expose val hasMore: Boolean? = null,
    @SerializedName("actions") @Expose val actions: List<ChatBaseAction>? = null,
    @SerializedName("session") @Expose val session: ChatSessionPubSubChannel? = null,
) : Serializable
