package com.zomato.library.mediakit.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A photo chosen for a review draft. The path is read back as a URI: a plain file path gets the
 * "file://" scheme. A null or empty type counts as "TYPE_DEVICE".
 */
class SelectedPhoto(
    path: String?,
    type: String?,
    val id: String?,
    val albumName: String?
) : Serializable {

    @SerializedName("path")
    private var path: String? = path

    @SerializedName("type")
    private var photoType: String? = type

    var name: String? = null

    val imageUri: String
        get() {
            val uri = path ?: ""
            return if (!uri.contains("file://") && !uri.contains("content://")) "file://$uri" else uri
        }

    val type: String
        get() = if (photoType.isNullOrEmpty()) TYPE_DEVICE else photoType!!

    companion object {
        const val TYPE_DEVICE = "TYPE_DEVICE"
    }
}
