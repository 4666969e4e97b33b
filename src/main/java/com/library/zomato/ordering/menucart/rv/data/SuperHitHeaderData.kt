/*
 * Serializable Gson model for a header's gradient or solid background, title, image and first
 * subtitle, each nullable and defaulting to null.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves any
 * missing key null.
 */
data class SuperHitHeaderData (
    @Expose @SerializedName("gradient") var gradientBgColors: GradientColorData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,

    @Expose @SerializedName("title") var title: TextData? = null,
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("subtitle1") var subtitle1: TextData? = null
) : Serializable
