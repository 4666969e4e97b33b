package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Queue payload of a text message. [caption] carries the id of the message it answers, if any.
 */
class TextMessageQueueData(
    @Expose @SerializedName("text") val text: String?,
    caption: String? = null,
) : Serializable {
    @Expose @SerializedName("associatedParentMessageId")
    val associatedParentMessageId: String? = caption
}
