/*
 * Carries a numeric rating with its styling from JSON; the Kotlin names differ from some keys, so
 * title fills ratingText and bg_color fills bgColor.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class PreviousRatingData(
    @SerializedName("rating")
    @Expose
    val rating: Double? = null,

    @SerializedName("title")
    @Expose
    val ratingText: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("rating_fill_color")
    @Expose
    val ratingFillColor: ColorData? = null,

    @SerializedName("rating_type")
    @Expose
    val ratingType: String? = null) : Serializable
