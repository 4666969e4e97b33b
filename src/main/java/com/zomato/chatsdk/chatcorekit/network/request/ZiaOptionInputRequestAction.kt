package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The action of a chosen bot option: its type and, for text and stepper options, what was
 * entered.
 */
data class ZiaOptionInputRequestAction(
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("content") val content: Any?,
) : Serializable
