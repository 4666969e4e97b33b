/*
 * Gson model of per-item display extras matched by item_id: a first subtitle, an end image and
 * whether a top separator is shown.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class ItemConfig(
    @Expose @SerializedName("item_id") val itemId: String? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("end_image") val endImage: ImageData? = null,
    @Expose @SerializedName("show_top_separator") val showTopSeperator: Boolean? = false
) : Serializable
