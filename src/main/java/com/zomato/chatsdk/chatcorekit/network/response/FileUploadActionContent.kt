package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A request from the server for files: how many, which media types, from the gallery or the
 * camera, and the allowed video length in milliseconds. pillId tags the message the files are
 * sent in.
 */
data class FileUploadActionContent(
    @SerializedName("min_upload_count") @Expose val minUploadCount: Int? = null,
    @SerializedName("max_upload_count") @Expose val maxUploadCount: Int? = null,
    @SerializedName("upload_method") @Expose val uploadMethod: String? = null,
    @SerializedName("media_types") @Expose val mediaTypes: List<String>? = null,
    @SerializedName("max_duration") @Expose val maxDuration: Long? = null,
    @SerializedName("min_duration") @Expose val minDuration: Long? = null,
    @SerializedName("pill_id") @Expose val pillId: Int? = null,
) : Serializable {
    /** How many files the user sent for this request; set on the client after the upload. */
    var uploadCount: Int? = null
}
