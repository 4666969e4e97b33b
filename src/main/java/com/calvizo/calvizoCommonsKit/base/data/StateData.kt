/*
 * Holds the styling for one state, read from JSON by Gson: status bar lightness, background and
 * border, a font and color for the title and each of three subtitles, and pill colors with a list
 * of pill configs.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextSizeData

import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so a JSON key that is absent leaves its property
 * null and each reader must handle null.
 */
data class StateData(
    @Expose @SerializedName("is_status_bar_light") val isStatusBarLight: Boolean? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border") val border: Border? = null,
    @Expose @SerializedName("title_font") val titleFont: TextSizeData? = null,
    @Expose @SerializedName("title_color") val titleColor: ColorData? = null,
    @Expose @SerializedName("subtitle1_font") val subtitle1Font: TextSizeData? = null,
    @Expose @SerializedName("subtitle1_color") val subtitle1Color: ColorData? = null,
    @Expose @SerializedName("subtitle2_font") val subtitle2Font: TextSizeData? = null,
    @Expose @SerializedName("subtitle2_color") val subtitle2Color: ColorData? = null,
    @Expose @SerializedName("subtitle3_font") val subtitle3Font: TextSizeData? = null,
    @Expose @SerializedName("subtitle3_color") val subtitle3Color: ColorData? = null,
    @Expose @SerializedName("pill_bg_color") val pillBGColor: ColorData? = null,
    @Expose @SerializedName("pill_separator_color") val pillSeparatorColor: ColorData? = null,
    @Expose @SerializedName("pill_config") val pillConfig: List<PillConfig>? = null,
) : Serializable
