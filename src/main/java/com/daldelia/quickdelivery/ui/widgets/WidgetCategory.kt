package com.daldelia.quickdelivery.ui.widgets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One category tile of a category grid widget; the tile opens its deeplink when tapped.
 */
data class WidgetCategory(
    @Expose @SerializedName("id") val id: Int? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null
) : Serializable
