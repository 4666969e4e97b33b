/*
 * Holds a Gson-mapped ratio with a free-form type string; either is null when the JSON omits it.
 */
package com.zomato.ui.lib.data.video

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DimenRatioData(
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("ratio") val ratio: Float? = null
) : Serializable
