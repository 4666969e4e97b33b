/*
 * Holds a list of cart add-on entries plus title, subtitle, background color and optional left
 * image, filled by Gson from matching JSON keys; Serializable lets it pass through Java
 * serialization.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The subtitle key lands in the property spelled subttitle.
 */
data class CartSuperAddOnRailData(
        @Expose @SerializedName("items") val items: List<CartSuperAddOnData>?,
        @Expose @SerializedName("title") val title: TextData?,
        @Expose @SerializedName("subtitle") val subttitle: TextData?,
        @Expose @SerializedName("background") val background: ColorData?,
        @Expose @SerializedName("left_image") val leftImageData: ImageData? = null): Serializable
