/*
 * Bundles the display parts of a text action: a title, an optional prefix icon, and background and
 * border colors. All are read from snake_case JSON keys and declared var, so they can be replaced
 * after parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class ActionTextData(
    @SerializedName("title")
    @Expose
    var title: TextData? = null,

    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: IconData? = null,

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,

    @SerializedName("border_color")
    @Expose
    var borderColor: ColorData? = null
): BaseTrackingData() {
    /**
     * Prints only these four properties and leaves out the state inherited from BaseTrackingData.
     */
    override fun toString(): String {
        return "ActionTextData(title=$title, prefixIcon=$prefixIcon, bgColor=$bgColor, borderColor=$borderColor)"
    }
}
