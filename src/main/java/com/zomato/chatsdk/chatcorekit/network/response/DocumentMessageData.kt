/*
 * Gson-mapped document message carrying a caption, key, url, optional media metadata and document
 * attributes.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The documentAttributes property is filled from the JSON key "pdfAttributes", and only metadata
 * has a null default.
 */
data class DocumentMessageData(
    @Expose
    @SerializedName("caption")
    val caption: String?,
    @Expose
    @SerializedName("key")
    val key: String?,
    @Expose
    @SerializedName("url")
    val url: String?,
    @Expose
    @SerializedName("metadata")
    val metadata: ChatMediaMetadata? = null,
    @Expose
    @SerializedName("pdfAttributes")
    val documentAttributes: DocumentAttributes?
) : Serializable
