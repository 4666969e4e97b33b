package com.zomato.ui.lib.data.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Colours of a two-segment switch: title and background of the selected segment and of the
 * unselected (default) one. Any missing colour falls back to the view's own default.
 */
data class SwitchColorConfig(
    @SerializedName("default_title_color") @Expose
    val defaultTitleColor: ColorData? = null,
    @SerializedName("default_bg_color") @Expose
    val defaultBgColor: ColorData? = null,
    @SerializedName("selected_title_color") @Expose
    val selectedTitleColor: ColorData? = null,
    @SerializedName("selected_bg_color") @Expose
    val selectedBgColor: ColorData? = null
) : Serializable
