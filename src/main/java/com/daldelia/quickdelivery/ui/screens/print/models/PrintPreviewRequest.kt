/*
 * Describes the print options a client sends to ask for a preview: copies, color, side,
 * orientation and page count for one print id, plus a secret key.
 */
package com.daldelia.quickdelivery.ui.screens.print.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrintPreviewRequest(
    @SerializedName("print_id")
    @Expose
    val printId: Int?,
    @SerializedName("number_of_copies")
    @Expose
    val numberOfCopies: Int?,
    @SerializedName("color")
    @Expose
    val color: String?,
    @SerializedName("side")
    @Expose
    val side: String?,
    @SerializedName("orientation")
    @Expose
    val orientation: String?,
    @SerializedName("number_of_pages")
    @Expose
    val numberOfPages: Int?,
    @SerializedName("secret_key")
    @Expose
    val secretKey: String?
) : Serializable
