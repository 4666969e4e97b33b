/*
 * Groups several SendMessageRequest entries with one shared conversationId, so a single body
 * carries the whole messages list.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiMessageRequest(
        @Expose
        @SerializedName("conversationId")
        val conversationId: String,
        @Expose
        @SerializedName("messages")
        val messages: List<SendMessageRequest>) : Serializable
