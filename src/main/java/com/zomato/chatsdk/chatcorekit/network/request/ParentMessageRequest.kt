/*
 * Gson request body that names the parent message by its internal ID, under the key
 * internalMessageId.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParentMessageRequest(
        @Expose
        @SerializedName("internalMessageId")
        val internalMessageId: String
    ) : Serializable
