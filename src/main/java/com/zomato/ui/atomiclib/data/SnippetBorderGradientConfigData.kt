/*
 * Describes a border gradient that Gson reads from JSON: a left and a right GradientColorData, a
 * width and margin settings, each field nullable and defaulting to null.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SnippetBorderGradientConfigData(
    @Expose @SerializedName("left_gradient") val leftGradient: GradientColorData? = null,
    @Expose @SerializedName("right_gradient") val rightGradient: GradientColorData? = null,
    @Expose @SerializedName("gradient_width") val gradientWidth: Int? = null,
    @Expose @SerializedName("margin_config_data") val marginConfigData: MarginConfigData? = null
) : Serializable
