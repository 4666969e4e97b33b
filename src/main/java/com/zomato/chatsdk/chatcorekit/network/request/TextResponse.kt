package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a text field of a form.
 */
data class TextResponse(
    @Expose @SerializedName("meta_data") val metaData: Map<String, String>,
    @Expose @SerializedName("value") val editTextValue: String?,
    @Expose @SerializedName("type") var type: String? = null,
) : Serializable
