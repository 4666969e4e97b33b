/*
 * Gson-mapped styling for the timer text, made of a gradient and a background colour, both
 * optional.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import java.io.Serializable

/**
 * Read from the "text_container" key inside TimerContainer.
 */
data class TimerTextContainer(
    @Expose @SerializedName("text_gradient") val textGradient: GradientColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
) : Serializable
