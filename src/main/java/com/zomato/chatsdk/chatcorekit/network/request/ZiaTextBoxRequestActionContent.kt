package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Text typed into a bot text-box option.
 */
data class ZiaTextBoxRequestActionContent(
    @Expose @SerializedName("text") val text: String?,
) : Serializable
