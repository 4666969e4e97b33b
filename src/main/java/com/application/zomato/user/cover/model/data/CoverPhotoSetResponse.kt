/*
 * Holds the status string Gson reads from a cover photo set reply.
 */
package com.application.zomato.user.cover.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CoverPhotoSetResponse(
    @Expose
    @SerializedName("status") val status: String? = ""
)
