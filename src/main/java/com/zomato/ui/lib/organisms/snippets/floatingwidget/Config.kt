/*
 * Holds three colors parsed from the JSON keys bg_color1, bg_color2 and icon_color.
 * FloatingPillWidget keeps one set for its collapsed state and one for its expanded state.
 */
package com.zomato.ui.lib.organisms.snippets.floatingwidget

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class Config(
    @Expose @SerializedName("bg_color1") val bgColor1: ColorData?,
    @Expose @SerializedName("bg_color2") val bgColor2: ColorData?,
    @Expose @SerializedName("icon_color") val iconColor: ColorData?
) : Serializable {
    override fun toString(): String {
        return "Config(bgColor1=$bgColor1, bgColor2=$bgColor2, iconColor=$iconColor)"
    }
}
