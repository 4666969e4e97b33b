/*
 * Gson-mapped content of an email-style chat message: attached files, a description and raw HTML
 * content.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Property names differ from the JSON keys ("files" fills items, "content" fills htmlString), and
 * every property defaults to null.
 */
data class EmailMessageData(
    @Expose @SerializedName("files") val items: List<ChatMediaData>? = null,
    @Expose @SerializedName("description") val description: TextData? = null,
    @Expose @SerializedName("content") val htmlString: String? = null
)
