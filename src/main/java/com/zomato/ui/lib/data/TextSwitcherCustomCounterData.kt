/*
 * Holds a counter's numeric value, digit colour and gradient background, nested under a
 * container's counter_data key.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData

import java.io.Serializable

/**
 * counterValue is a var, so it can change after parsing, which also changes this data class's
 * equals and hashCode.
 */
data class TextSwitcherCustomCounterData(
    @Expose @SerializedName("value") var counterValue: Int? = null,
    @Expose @SerializedName("digit_color") val digitColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") val gradientBGColor: GradientColorData? = null
) : Serializable
