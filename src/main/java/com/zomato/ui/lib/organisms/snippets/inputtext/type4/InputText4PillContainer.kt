/*
 * Describes a pill with a title, a header, background and border colours, and a shimmer flag, all
 * optional and mapped from JSON by Gson.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * shouldShowShimmer is a nullable Boolean, so a missing show_shimmer key yields null rather than
 * false, and readers must handle both values.
 */
data class InputText4PillContainer(
    @SerializedName("title")
    @Expose
    val title: TextData? = null,
    @SerializedName("header")
    @Expose
    val header: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("show_shimmer")
    @Expose
    val shouldShowShimmer: Boolean? = null
) : Serializable {
    override fun toString(): String {
        return "InputText4PillContainer(" +
                "title=$title, " +
                "header=$header, " +
                "bgColor=$bgColor, " +
                "borderColor=$borderColor, " +
                "shouldShowShimmer=$shouldShowShimmer" +
                ")"
    }
}
