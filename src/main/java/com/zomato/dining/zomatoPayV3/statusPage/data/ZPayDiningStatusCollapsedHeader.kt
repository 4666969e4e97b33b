/*
 * Models the collapsed header of the dining pay status page: title, subtitle, background color and
 * a list of icons. Gson fills it, and the title, subtitle and background-color interfaces expose
 * it.
 */
package com.zomato.dining.zomatoPayV3.statusPage.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * icons is non-null and has no default, so Kotlin code building this header must pass a list, even
 * an empty one.
 */
data class ZPayDiningStatusCollapsedHeader(
    @Expose @SerializedName(value = "title") override val titleData: TextData? = null,
    @Expose @SerializedName(value = "subtitle") override val subtitleData: TextData? = null,
    @Expose @SerializedName(value = "bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName(value = "icons") val icons: List<IconData>
) : HasTitleData, BackgroundColorHolder, Serializable, HasSubtitleData
