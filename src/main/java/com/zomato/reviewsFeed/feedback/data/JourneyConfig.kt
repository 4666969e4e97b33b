/*
 * Gson model for a journey row's icon position, top and bottom line switches, and icon and line
 * colors; each field maps a snake_case JSON key and stays null when that key is absent.
 */
package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class JourneyConfig(
    @SerializedName("icon_position")
    @Expose
    val iconPosition: String? = null,

    @SerializedName("show_top_line")
    @Expose
    val showTopLine: Boolean? = null,

    @SerializedName("show_bottom_line")
    @Expose
    val showBottomLine: Boolean? = null,

    @SerializedName("icon_color")
    @Expose
    val iconColor: ColorData? = null,

    @SerializedName("line_color")
    @Expose
    val lineColor: ColorData? = null)
    : Serializable
