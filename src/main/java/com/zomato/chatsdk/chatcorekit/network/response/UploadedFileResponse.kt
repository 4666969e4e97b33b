package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One uploaded file turned into a message: whether it worked, the message's server id, time and
 * message body, and where the file can now be fetched.
 */
data class UploadedFileResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("internalMessageId") @Expose val internalMessageId: String? = null,
    @SerializedName("timestamp") @Expose val timestamp: Long? = null,
    @SerializedName("message") @Expose val message: MessageBody? = null,
    @SerializedName("url") @Expose val url: String? = null,
    @SerializedName("key") @Expose val key: String? = null,
) : Serializable
