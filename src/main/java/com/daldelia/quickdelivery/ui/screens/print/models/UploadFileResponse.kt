/*
 * Holds the result of a file upload: a file URL, an id, a status and a secret key.
 */
package com.daldelia.quickdelivery.ui.screens.print.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Its secret_key JSON name matches the field of the same name in PrintPreviewRequest, and its
 * file_url, id and status keys match PrintResponse.
 */
data class UploadFileResponse(
    @SerializedName("file_url")
    @Expose
    val fileUrl: String?,
    @SerializedName("id")
    @Expose
    val id: Int?,
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("secret_key")
    @Expose
    val secretKey: String?
) : Serializable
