/*
 * Holds the reply to a print action: a file URL, a numeric id and a status string.
 */
package com.daldelia.quickdelivery.ui.screens.print.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only status is declared non-null; the other two may be absent.
 */
data class PrintResponse(
    @SerializedName("file_url") @Expose val fileUrl: String?,
    @SerializedName("id") @Expose val id: Int?,
    @SerializedName("status") @Expose val status: String
) : Serializable
