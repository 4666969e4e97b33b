/*
 * Groups the menu tab colors read from JSON: background, indicator, and text colors for active and
 * inactive tabs, each optional and null when its key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class MenuTabColorConfig(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("indicator_color")
    @Expose
    val indicatorColor: ColorData? = null,

    @SerializedName("active_text_color")
    @Expose
    val activeTextColor: ColorData? = null,

    @SerializedName("inactive_text_color")
    @Expose
    val inactiveTextColor: ColorData? = null
) : Serializable
