package com.zomato.chatsdk.chatcorekit.network.helpers

import java.io.Serializable

/**
 * Result of uploading one file in parts: the key it was stored under, its content type, the id of
 * the multipart upload and the tags of the parts that were sent.
 */
data class MediaUploadedData(
    val key: String,
    val contentType: String,
    val uploadId: String,
    val uploadedParts: List<String>,
) : Serializable
