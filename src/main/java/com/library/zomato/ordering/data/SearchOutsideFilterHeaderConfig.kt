/*
 * Holds the header shown outside the search filters: an image, three text lines and a background
 * colour, each read from its JSON key and null when absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Extends BaseTrackingData instead of Serializable, so it inherits that class's members, but the
 * generated equals, hashCode and copy cover only these five constructor fields.
 */
data class SearchOutsideFilterHeaderConfig(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    ) : BaseTrackingData()
