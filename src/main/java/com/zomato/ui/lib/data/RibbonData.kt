/*
 * Carries a ribbon's text, background colour, corner radii and alignment, read by Gson from the
 * JSON key named on each field.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Every field defaults to null, so missing keys stay null; alignment is kept as a raw string that
 * this class does not check.
 */
data class RibbonData(
    @Expose @SerializedName("title") val ribbonText: TextData? = null,
    @Expose @SerializedName("bg_color") val ribbonColor: ColorData? = null,
    @Expose @SerializedName("corners") val cornerRadiusModel: CornerRadiusData? = null,
    @Expose @SerializedName("alignment") val alignment: String? = null
) : Serializable
