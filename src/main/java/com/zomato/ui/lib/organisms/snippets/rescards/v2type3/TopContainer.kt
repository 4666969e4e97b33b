/*
 * Gson-mapped styling for a card's top container, covering title, background colour or gradient,
 * image, transparency and border. Every field defaults to null, so a missing JSON key leaves null.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * When reading, bgGradient accepts either the "gradient" key or "bg_gradient"; when writing, Gson
 * uses "gradient".
 */
data class TopContainer(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("gradient", alternate = ["bg_gradient"]) var bgGradient: GradientColorData? = null,
    @Expose @SerializedName("image") var image: ImageData? = null,
    @Expose @SerializedName("transparency") val transparency: Float? = null,
    @Expose @SerializedName("border_width") val borderWidth: Float? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null
) : Serializable
