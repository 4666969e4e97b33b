/*
 * Gson model for one styling block: an integer default_selected_title plus title and subtitle
 * colours for the selected and unselected states, each nullable and null by default.
 */
package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Each field carries Expose so that Gson, when set to read only annotated fields, still fills it.
 */
data class ConfigData(
    @Expose
    @SerializedName("default_selected_title")
    val defaultSelectedTitle: Int? = null,

    @Expose
    @SerializedName("selected_title_color")
    val selectedTitleColor: ColorData? = null,

    @Expose
    @SerializedName("unselected_title_color")
    val unSelectedTitleColor: ColorData? = null,

    @Expose
    @SerializedName("selected_subtitle_color")
    val selectedSubTitleColor: ColorData? = null,

    @Expose
    @SerializedName("unselected_subtitle_color")
    val unSelectedSubTitleColor: ColorData? = null
): Serializable
