package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorWithAlphaData
import java.io.Serializable

/**
 * Circle drawn around a marker; radius has no unit stated.
 */
data class MarkerCircleData(
    @Expose @SerializedName("radius") val radius: Int? = null,
    @Expose @SerializedName("fill_color") val fillColor: ColorWithAlphaData? = null,
    @Expose @SerializedName("stroke_color") val strokeColor: ColorWithAlphaData? = null,
) : Serializable
