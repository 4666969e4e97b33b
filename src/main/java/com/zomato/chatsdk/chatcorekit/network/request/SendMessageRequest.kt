/*
 * Request body for sending a chat message to a conversation; the first four fields are required,
 * and the rest add type, location, pill, metadata and client ID.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SendMessageRequest(
    @Expose
    @SerializedName("conversationId")
    val conversationId: String,
    @Expose
    @SerializedName("message")
    val message: String,
    @Expose
    @SerializedName("messageId")
    val messageId: String,
    @Expose
    @SerializedName("parentMessage")
    val parentMessage: ParentMessageRequest?,
    @Expose
    @SerializedName("type")
    val messageType: String? = null,
    @Expose
    @SerializedName("latitude")
    val latitude: Double? = null,
    @Expose
    @SerializedName("longitude")
    val longitude: Double? = null,
    @Expose
    @SerializedName("pillId")
    val pillId: Int? = null,
    @Expose
    @SerializedName("metadata")
    val metadata: HashMap<String, Any?>? = null,
    @Expose
    @SerializedName("sendMessageToClientID")
    val clientId: Int? = 0
) : Serializable{
    companion object{
        /**
         * Same string as the pillId JSON key.
         */
        const val KEY_PILL_ID = "pillId"
    }
}
