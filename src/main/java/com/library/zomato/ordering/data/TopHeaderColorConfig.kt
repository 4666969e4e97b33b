/*
 * Holds the header colors parsed by Gson: background, icon, title text and right button, each as
 * nullable ColorData.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Every color defaults to null, so a JSON key that is absent leaves that color unset.
 */
data class TopHeaderColorConfig(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("icon_color")
    @Expose
    val iconColor: ColorData? = null,
    @SerializedName("title_text_color")
    @Expose
    val titleTextColor: ColorData? = null,
    @SerializedName("right_button_color")
    @Expose
    val rightButtonColor: ColorData? = null
) : Serializable
