/*
 * Carries a tab tag's status, message and title text, along with the colour, font size and
 * background colour used to style that title.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import java.io.Serializable

/**
 * Because it implements Serializable, Java serialization writes every field, so it only succeeds
 * if the ColorData and TextSizeData values it holds are serializable too.
 */
data class TabTagData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("title_text") val titleText: String? = null,
    @Expose @SerializedName("title_color") val titleColorData: ColorData? = null,
    @Expose @SerializedName("title_font") val titleFontData: TextSizeData? = null,
    @Expose @SerializedName("title_bg_color") val titleBgColorData: ColorData? = null,
) : Serializable
