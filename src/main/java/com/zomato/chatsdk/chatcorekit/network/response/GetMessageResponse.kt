package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A page of messages; hasMore says whether older messages remain to be fetched.
 */
data class GetMessageResponse(
    @SerializedName("messages") @Expose val messages: List<MessageBody>? = null,
    @SerializedName("hasMore") @Expose val hasMore: Boolean? = null,
) : Serializable
