/*
 * Styling for a widget: a background ColorData plus a TextConfig each for title and subtitle, read
 * by Gson; every part defaults to null.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class WidgetConfig(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("title") val title: TextConfig? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextConfig? = null
) : Serializable
