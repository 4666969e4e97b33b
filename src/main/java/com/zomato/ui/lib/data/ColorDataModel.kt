/*
 * Carries border and background colours for a default state and an active state, read by Gson from
 * four keys.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * No field has a default, so Kotlin callers must pass all four, even when null.
 */
data class ColorDataModel(
    @SerializedName("default_border_color")
    @Expose
    val defaultBorderColorData: ColorData?,
    @SerializedName("active_border_color")
    @Expose
    val activeBorderColorData: ColorData?,
    @SerializedName("default_bg_color")
    @Expose
    val defaultBgColorData: ColorData?,
    @SerializedName("active_bg_color")
    @Expose
    val activeBgColorData: ColorData?
) : Serializable
