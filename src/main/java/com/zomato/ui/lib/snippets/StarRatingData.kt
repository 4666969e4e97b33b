/*
 * Gson model for a star rating's selected-state colours and its numeric value, usable with Java
 * serialization.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * JSON keys differ from the property names; for example, "bg_color" fills selectedBgColorData.
 * Only value can be reassigned.
 */
data class StarRatingData(
    @Expose @SerializedName("text_color") val selectedTextColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val selectedBgColorData: ColorData? = null,
    @Expose @SerializedName("border_color") val selectedBorderColorData: ColorData? = null,
    @Expose @SerializedName("value") var value: Int? = null,
) : Serializable
