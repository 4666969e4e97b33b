package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import java.io.Serializable

/**
 * One uploaded file to be turned into a message: where it was uploaded, its caption and size, the
 * upload parts and the attributes of its media kind.
 */
data class CompleteUploadedFile(
    @Expose @SerializedName("conversationId") val conversationId: String?,
    @Expose @SerializedName("fileName") val fileName: String?,
    @Expose @SerializedName("key") val key: String,
    @Expose @SerializedName("caption") val caption: String?,
    @Expose @SerializedName("width") val width: Int,
    @Expose @SerializedName("height") val height: Int,
    @Expose @SerializedName("messageId") val messageId: String?,
    @Expose @SerializedName("parts") val parts: List<String>?,
    @Expose @SerializedName("contentType") val contentType: Int,
    @Expose @SerializedName("metadata") val metadata: MediaMetaData?,
    @Expose @SerializedName("parentMessage") val parentMessage: ParentMessageRequest?,
    @Expose @SerializedName("audioAttributes") val audioAttributes: AudioAttributes?,
    @Expose @SerializedName("videoAttributes") val videoAttributes: AudioAttributes?,
    @Expose @SerializedName("index") val index: Int?,
) : Serializable
