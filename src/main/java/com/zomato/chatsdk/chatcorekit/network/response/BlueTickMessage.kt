/*
 * Holds the conversation ID and internal message ID that Gson reads for a blue tick; both are
 * nullable, so either key may be missing.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BlueTickMessage(
    @Expose
    @SerializedName("conversationID")
    val conversationId: String?,
    @Expose
    @SerializedName("internalMessageID")
    val internalMessageId: String?
) : Serializable
