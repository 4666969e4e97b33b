/*
 * Gson-mapped settings for an icon highlight: a hide flag, fill color under key "color", border
 * color, whether to animate, and a repeat count.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * All parameters have defaults, so Gson uses the no-argument constructor: parsing {} yields
 * shouldHide false, shouldAnimate true, animRepeatCount 3, while an explicit JSON null still sets
 * null.
 */
data class HighlightConfigData(
    @SerializedName("should_hide") @Expose var shouldHide: Boolean? = false,
    @SerializedName("color") @Expose val bgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("should_animate") @Expose var shouldAnimate: Boolean? = true,
    @SerializedName("repeat_count") @Expose var animRepeatCount: Int? = 3
) : Serializable
