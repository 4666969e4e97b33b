/*
 * Holds the header pill read from "pill_data", split into left and right PillData parts with
 * background, border and separator styling.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * shouldShowLineSeparator falls back to false only when its key is absent, and as a Boolean? it
 * can still be null. The "state" key lands in pillNewState.
 */
data class HeaderPillData(
    @SerializedName("state")
    @Expose
    var pillNewState: String? = null,
    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null,
    @SerializedName("border")
    @Expose
    var borderData: Border? = null,
    @SerializedName("separator_color")
    @Expose
    var separatorColor: ColorData? = null,
    @SerializedName("left_data")
    @Expose
    var leftData: PillData? = null,
    @SerializedName("right_data")
    @Expose
    var rightData: PillData? = null,
    @SerializedName("should_show_line_seperator")
    @Expose
    val shouldShowLineSeparator: Boolean? = false,
    @SerializedName("width_ratio")
    @Expose
    val widthRatio: Float? = null
) : BaseTrackingData()
