/*
 * Holds the text, background and border colours for filter items in their selected and unselected
 * states, with each JSON key mapped by Gson; every colour is nullable and defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Implements Java Serializable, so each ColorData it holds must also be serializable for writing
 * to succeed.
 */
data class FilterItemsConfig(
    @Expose
    @SerializedName("selected_text_color")
    val selectedTextColor: ColorData? = null,
    @Expose
    @SerializedName("unselected_text_color")
    val unselectedTextColor: ColorData? = null,
    @Expose
    @SerializedName("selected_bg_color")
    val selectedBgColor: ColorData? = null,
    @Expose
    @SerializedName("unselected_bg_color")
    val unselectedBgColor: ColorData? = null,
    @Expose
    @SerializedName("selected_border_color")
    val selectedBorderColor: ColorData? = null,
    @Expose
    @SerializedName("unselected_border_color")
    val unselectedBorderColor: ColorData? = null
) : Serializable
