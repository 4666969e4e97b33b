/*
 * Holds a message description mapped from JSON by Gson, with type and status strings plus optional
 * text or media content. Every field is nullable, so a key missing from the payload leaves that
 * field null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpectedMessage(

    @Expose
    @SerializedName("type")
    val type: String?,

    @Expose
    @SerializedName("status")
    val status: String?,

    @Expose
    @SerializedName("textContent")
    val textContent: TextInputActionContent?,

    @Expose
    @SerializedName("mediaContent")
    val mediaContent: FileUploadActionContent?,

) : Serializable {
    companion object {
        /**
         * Fixed string values to compare against the type field.
         */
        const val TYPE_MEDIA: String = "media"
        const val TYPE_TEXT_MESSAGE: String = "text_message"
    }
}
