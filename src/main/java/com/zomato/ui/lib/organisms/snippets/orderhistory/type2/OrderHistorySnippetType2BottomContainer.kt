/*
 * Holds the lower section of a type-2 order history snippet, which Gson fills from JSON. It can
 * carry a title, up to four subtitle lines, an icon for the fourth subtitle, a button list, a
 * rating block, a separator and a background gradient. Every field is nullable and defaults to
 * null, so an absent JSON key leaves that piece null.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

import java.io.Serializable

/**
 * The JSON key "subtitle1" feeds subtitleData, while "subtitle2" to "subtitle4" go to their own
 * fields. titleData and subtitleData are overrides because a supertype reached through
 * RadiusConfigHolder declares them.
 */
data class OrderHistorySnippetType2BottomContainer(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("subtitle1")
    override val subtitleData: TextData? = null,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2Data: TextData? = null,
    @Expose
    @SerializedName("subtitle3")
    val subtitle3Data: TextData? = null,
    @Expose
    @SerializedName("buttons")
    val buttons: List<ButtonData>? = null,
    @Expose
    @SerializedName("rating_container")
    val ratingContainer: OrderHistoryType2RatingContainer? = null,
    @Expose
    @SerializedName("separator")
    val separator: SnippetConfigSeparator? = null,
    @Expose
    @SerializedName("gradient")
    val gradientColorData: GradientColorData? = null,
    @Expose
    @SerializedName("subtitle4")
    val subTitle4Data: TextData? = null,
    @Expose
    @SerializedName("subtitle4_icon")
    val subtitle4IconData: IconData? = null
) : RadiusConfigHolder, Serializable
