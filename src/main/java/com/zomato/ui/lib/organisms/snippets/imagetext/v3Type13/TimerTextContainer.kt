/*
 * Holds the gradient and background colour that style a timer's text, read by Gson from
 * text_gradient and bg_color.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData

import java.io.Serializable

/**
 * Both fields stay null when the JSON omits them.
 */
data class TimerTextContainer(
    @Expose @SerializedName("text_gradient") val textGradient: GradientColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
) : Serializable
