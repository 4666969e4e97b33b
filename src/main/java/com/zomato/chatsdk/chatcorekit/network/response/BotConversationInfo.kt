/*
 * Groups a bot conversation's message list with its current state as read by Gson; either field is
 * null when its key is absent.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BotConversationInfo(
    @Expose
    @SerializedName("messages")
    val messages: List<MessageBody>?,
    @Expose
    @SerializedName("currentState")
    val currentState: CurrentState?
) : Serializable
