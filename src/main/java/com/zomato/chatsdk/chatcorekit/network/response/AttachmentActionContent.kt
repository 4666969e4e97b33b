/*
 * Describes an attachment action, holding the upload method and the allowed media types; Gson
 * reads both and either may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AttachmentActionContent(
    @SerializedName("upload_method") @Expose val uploadMethod: String?,
    @SerializedName("allowed_media_types") @Expose val allowedMediaTypes: List<String>?,
) : Serializable {
    /**
     * Known values of upload_method that uploadMethod is compared against.
     */
    companion object {
        const val UPLOAD_METHOD_CAMERA = "camera"
        const val UPLOAD_METHOD_FILE = "file"
        const val UPLOAD_METHOD_GALLERY = "gallery"
    }
}
