/*
 * Describes a game-style button parsed from JSON: its title, several image layers, border, colour
 * or gradient background, click action and a disabled flag.
 */
package com.zomato.android.zcommons.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The SerializedName values map snake_case JSON keys onto these properties. When Gson excludes
 * fields without Expose, only these fields are read. isDisabled is a nullable Boolean, so a
 * missing key stays null rather than false.
 */
data class GameButtonDataType1(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("foreground_image") val fgImage: ImageData? = null,
    @Expose @SerializedName("background_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("top_image") val topImage: ImageData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("bg_gradient") val bgGradientColor: GradientColorData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null,
    @Expose @SerializedName("is_disabled") val isDisabled: Boolean? = null
): BaseTrackingData()
