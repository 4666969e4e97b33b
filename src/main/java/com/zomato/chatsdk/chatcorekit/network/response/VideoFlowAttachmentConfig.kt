package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Video attachment limits sent by the backend; a missing key stays null and the SDK default is
 * kept. Durations are in milliseconds.
 */
data class VideoFlowAttachmentConfig (
    @Expose @SerializedName("maxDuration") val maxDuration: Long?,
    @Expose @SerializedName("minDuration") val minDuration: Long?,
    @Expose @SerializedName("compressionMaxWidth") val compressionMaxWidth: Int?
) : Serializable
