package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Stroke and background colours of a selected and an unselected item card.
 */
data class ViewPagerSnippetType2ColorConfigurationData(
    @Expose @SerializedName("selected_stroke_color") val selectedStrokeColor: ColorData? = null,
    @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData? = null,
    @Expose @SerializedName("default_stroke_color") val defaultStrokeColor: ColorData? = null,
    @Expose @SerializedName("default_bg_color") val defaultBgColor: ColorData? = null
) : Serializable
