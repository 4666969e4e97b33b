package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One finished part of a multipart upload: its 1-based number and the ETag the upload returned.
 */
data class CompleteUploadedPart(
    @SerializedName("part_number")
    @Expose
    val partNumber: Int,
    @SerializedName("etag")
    @Expose
    val eTag: String
) : Serializable
