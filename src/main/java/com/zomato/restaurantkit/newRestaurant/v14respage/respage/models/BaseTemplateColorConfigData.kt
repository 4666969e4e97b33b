/*
 * Gson model of one colour set: background, border, icon and title colours, plus an icon string.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * The properties are val with no defaults, so Kotlin callers must pass all five, while Gson fills
 * them straight from the JSON keys.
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
