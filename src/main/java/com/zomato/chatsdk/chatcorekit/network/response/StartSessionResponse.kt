/*
 * Gson-mapped start-session response carrying the session's pub-sub channel, a list of actions and
 * a list of meta entries. If a key is absent, that property is null, not empty.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StartSessionResponse(
        @SerializedName("session")
        @Expose
        val session : ChatSessionPubSubChannel?,
        @SerializedName("actions")
        @Expose
        val actions: List<ChatBaseAction>?,
        @SerializedName("meta")
        @Expose
        val meta: List<ZiaBaseActionContentMeta>?
) : Serializable
