/*
 * Holds the optional title, background colour and border of a bottom message box, read from JSON
 * by Gson using the key named on each property.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class BottomMessageContainer(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border") val border: Border? = null
): Serializable {
    /**
     * Spells out the three properties in the same shape a data class prints by default.
     */
    override fun toString(): String {
        return "BottomMessageContainer(title=$title, bgColor=$bgColor, border=$border)"
    }
}
