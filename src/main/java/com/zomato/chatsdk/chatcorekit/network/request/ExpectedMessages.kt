package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A reply the bot should expect, by its position and message type.
 */
data class ExpectedMessages(
    @Expose @SerializedName("index") val index: Int,
    @Expose @SerializedName("type") val type: String,
) : Serializable
