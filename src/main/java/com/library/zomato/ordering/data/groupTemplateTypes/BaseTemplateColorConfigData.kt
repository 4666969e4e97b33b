/*
 * Describes the colors and icon for one visual state: background, border, icon and title colors as
 * ColorData, plus an icon as a plain string, all mapped from snake_case JSON keys.
 */
package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Every field may be null, so code reading this must supply its own fallback when a color or the
 * icon is absent.
 */
data class BaseTemplateColorConfigData(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData?,

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData?,

    @SerializedName("icon_color")
    @Expose
    val iconColor: ColorData?,

    @SerializedName("icon")
    @Expose
    val icon: String?,

    @SerializedName("title_color")
    @Expose
    val titleColor: ColorData?
) : Serializable
