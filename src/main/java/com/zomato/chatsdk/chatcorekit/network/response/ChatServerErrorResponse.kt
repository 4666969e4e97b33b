package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The error object of a failed chat API call; productMessage is the text meant for the user.
 */
data class ChatServerErrorResponse(
    @SerializedName("type")
    @Expose
    val type: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("product_message")
    @Expose
    val productMessage: String? = null
) : Serializable
