package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * data class for the text content of a system message.
 *
 */
data class SystemMessageTextData(
        @SerializedName("content")
        @Expose
        val content: String?) :
        Serializable
