package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The url a stored media file can be fetched from, and the session state sent with it.
 */
data class MediaUrlResponse(
    @SerializedName("url") @Expose val url: String? = null,
    @SerializedName("session") @Expose val session: ChatSessionPubSubChannel? = null,
) : Serializable
