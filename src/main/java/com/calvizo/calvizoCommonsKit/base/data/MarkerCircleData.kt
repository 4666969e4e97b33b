package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorWithAlphaData

/**
 * Circle drawn around a marker. It is not Serializable, unlike the other map models, and radius
 * has no unit stated.
 */
data class MarkerCircleData(
    @Expose @SerializedName("radius") val radius: Int? = null,
    @Expose @SerializedName("fill_color") val fillColor: ColorWithAlphaData? = null,
    @Expose @SerializedName("stroke_color") val strokeColor: ColorWithAlphaData? = null,
)
