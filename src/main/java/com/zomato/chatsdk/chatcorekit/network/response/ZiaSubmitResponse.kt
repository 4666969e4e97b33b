/*
 * Carries the server's reply to a submit: a success flag, a message id and a timestamp, lists of
 * actions, meta and pending-action toasts, plus bot conversation and session details.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The session property reads the "sessionInfo" key, so its Kotlin name differs from the JSON name;
 * a null list means the key was absent, which is not the same as an empty list.
 */
data class ZiaSubmitResponse(

    @SerializedName("success")
    @Expose
    val success: Boolean?,

    @SerializedName("internalMessageId")
    @Expose
    val internalMessageId: String?,

    @SerializedName("timestamp")
    @Expose
    val timestamp: Long?,

    @SerializedName("actions")
    @Expose
    val actions: List<ChatBaseAction>?,

    @SerializedName("meta")
    @Expose
    val meta: List<ZiaBaseActionContentMeta>?,

    @SerializedName("botConversationInfo")
    @Expose
    val botConversationInfo: BotConversationInfo?,

    @SerializedName("sessionInfo")
    @Expose
    val session: ChatSessionPubSubChannel?,

    @SerializedName("pendingActionToast")
    @Expose
    val pendingActionToast: List<ChatBaseAction>?

) : Serializable
