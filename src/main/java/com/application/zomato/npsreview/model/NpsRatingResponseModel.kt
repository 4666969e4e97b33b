/*
 * Reply to a rating request, carrying a status code and text.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only status can be read by callers, because text is private and is filled only by Gson.
 */
data class NpsRatingResponseModel (
    @Expose @SerializedName("status") val status : Int? = null,
    @Expose @SerializedName("text") private val text: String? = null
)
