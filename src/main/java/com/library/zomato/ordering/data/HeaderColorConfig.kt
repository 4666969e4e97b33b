/*
 * Maps header colors from JSON (background, icon, separator, title and subtitle text), each a
 * nullable ColorData that defaults to null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

/**
 * Java serialization of this class throws if any non-null ColorData is not itself Serializable.
 */
data class HeaderColorConfig (
    @SerializedName("bg_color") @Expose
    val bgColor: ColorData? = null,

    @SerializedName("icon_color") @Expose
    val iconColor: ColorData? = null,

    @SerializedName("separator_color") @Expose
    val separatorColor: ColorData? = null,
    @SerializedName("title_text_color") @Expose
    val titleTextColor : ColorData? = null,
    @SerializedName("subtitle_text_color") @Expose
    val subtitleTextColor : ColorData? = null,
): Serializable
