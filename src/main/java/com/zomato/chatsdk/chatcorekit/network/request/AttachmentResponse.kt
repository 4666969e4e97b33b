/*
 * Groups attachment files with a string-to-string metadata map and an optional type under
 * snake_case JSON keys.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only type is mutable, and it defaults to null.
 */
data class AttachmentResponse(
    @SerializedName("meta_data")
    @Expose
    val metaData: Map<String,String>,
    @SerializedName("files")
    @Expose
    val files : List<AttachmentFiles>,
    @SerializedName("type")
    @Expose
    var type: String? = null
) : Serializable
