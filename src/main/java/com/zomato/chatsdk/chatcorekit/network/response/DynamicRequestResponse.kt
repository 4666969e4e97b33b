/*
 * Gson-mapped reply to a dynamic request, bundling a success flag, messages, actions and session
 * data, each nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The session property reads the "sessionInfo" key or its alternate "session"; if both appear,
 * Gson keeps whichever it parses last.
 */
data class DynamicRequestResponse(
    @Expose @SerializedName("success") val success: Boolean?,
    @Expose @SerializedName("messages") val messages: List<MessageBody>?,
    @Expose @SerializedName("actions") val actions: List<ChatBaseAction>?,
    @Expose @SerializedName(alternate = ["session"], value = "sessionInfo") val session: ChatSessionPubSubChannel?
) : Serializable
