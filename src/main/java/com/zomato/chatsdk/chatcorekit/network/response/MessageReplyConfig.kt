/*
 * Holds one optional flag, read by Gson from the key enabled; absent means null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MessageReplyConfig(
    @SerializedName("enabled")
    @Expose
    val isEnabled: Boolean?
) : Serializable
