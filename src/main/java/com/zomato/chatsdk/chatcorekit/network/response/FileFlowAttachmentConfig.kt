/*
 * Holds the max_file_size_bytes limit as a nullable Long, which stays null when the server omits
 * it.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FileFlowAttachmentConfig(

    @Expose
    @SerializedName("max_file_size_bytes")
    val maxFileSizeBytes: Long?,

    ) : Serializable
