/*
 * Bundles four nullable ColorData values for a search control, mapped from the JSON keys bg_color,
 * border_color, text_color and icon_color.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Every property defaults to null, so a colour whose key is missing stays null and callers must
 * handle that.
 */
data class SearchColorConfig(@Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
                             @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
                             @Expose @SerializedName("text_color") val textColor: ColorData? = null,
                             @Expose @SerializedName("icon_color") val iconColor: ColorData? = null) : Serializable {
    override fun toString(): String {
        return "SearchColorConfig(bgColor=$bgColor, borderColor=$borderColor, textColor=$textColor, iconColor=$iconColor)"
    }

}
