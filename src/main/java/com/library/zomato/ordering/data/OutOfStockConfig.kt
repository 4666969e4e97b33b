/*
 * Holds display settings read from JSON keys: an image, an inactive colour, an item subtitle and a
 * greyscale flag, each null when missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class OutOfStockConfig(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("inactive_color") val inActiveColor : ColorData? = null,
        @Expose @SerializedName("item_subtitle") val itemSubtitle : TextData? = null,
        @Expose @SerializedName("should_greyscale_image") val shouldGreyscaleImage : Boolean? = null) : Serializable
