/*
 * Names the encoding and format of a file being uploaded, each sent as a nullable string under a
 * snake_case JSON key.
 */
package com.daldelia.quickdelivery.ui.screens.print.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UploadFileRequest(
    @SerializedName("file_encoding")
    @Expose
    val fileEncoding: String?,
    @SerializedName("file_format")
    @Expose
    val fileFormat: String?
) : Serializable
