/*
 * Colours and icons for the plan widget's selectable cells, read from JSON by Gson through the
 * serialized names.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * Every field is nullable and defaults to null. The selected and default groups each give a stroke
 * colour, a background colour and an icon for one selection state, beside the two indicator
 * colours.
 */
data class PlanWidgetSnippetType2ColorConfigurationData(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("indicator_color") val indicatorColor: ColorData? = null,
    @Expose @SerializedName("indicator_bg_color") val indicatorBgColor: ColorData? = null,
    @Expose @SerializedName("selected_stroke_color") val selectedStrokeColor: ColorData? = null,
    @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
    @Expose @SerializedName("selected_icon") val selectedIcon: IconData? = null,
    @Expose @SerializedName("default_stroke_color") val defaultStrokeColor: ColorData? = null,
    @Expose @SerializedName("default_bg_color") val defaultBgColor: ColorData? = null,
    @Expose @SerializedName("default_icon") val defaultIcon: IconData? = null
) : Serializable
