/*
 * Describes one part of a multipart file upload as a request object: the object key, part number,
 * upload ID and byte length, with an optional MD5.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PartFile(
        @Expose
        @SerializedName("key")
        val key: String,
        @Expose
        @SerializedName("partNumber")
        val partNumber: Int,
        @Expose
        @SerializedName("uploadID")
        val uploadID: String,
        @Expose
        @SerializedName("contentLength")
        val contentLength: Long,
        @Expose
        @SerializedName("contentMD5")
        val contentMD5: String?
    ) : Serializable
