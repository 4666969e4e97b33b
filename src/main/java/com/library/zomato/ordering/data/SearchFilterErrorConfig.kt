/*
 * Describes an error state for search filters with an image, title and subtitle, each read from a
 * JSON key of the same name and nullable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The generated equals and hashCode compare only these three properties, not any state inherited
 * from BaseTrackingData.
 */
data class SearchFilterErrorConfig(
        @Expose @SerializedName("image") val image: ImageData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitle: TextData? = null
) : BaseTrackingData() {
  override fun toString() = "SearchFilterErrorConfig(image=$image, title=$title, subtitle=$subtitle)"
}
