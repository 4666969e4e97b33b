/*
 * Wraps the reply to a CSAT submission: a nullable success flag and optional session channel info,
 * both Gson-mapped and Java-serializable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubmitCSATResponse(
        @SerializedName("success")
        @Expose
        val success: Boolean?,
        @SerializedName("sessionInfo")
        @Expose
        val sessionInfo: ChatSessionPubSubChannel?) :
        Serializable
