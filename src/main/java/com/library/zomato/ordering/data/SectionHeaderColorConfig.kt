/*
 * Groups the colours for a section header's background, prefix icon, title, subtitle and
 * separator; any colour missing from the JSON stays null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class SectionHeaderColorConfig(
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("prefix_icon_color") val iconColor: ColorData? = null,
    @Expose @SerializedName("title_text_color") val titleTextColor: ColorData? = null,
    @Expose @SerializedName("subtitle_text_color") val subtitleTextColor: ColorData? = null,
    @Expose @SerializedName("separator_color") val separatorColor: ColorData? = null
    ): Serializable
