/*
 * Holds size, count and fallback image URL for a category's small images, parsed by Gson.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys count and default_image fill imageCount and defaultImageUrl.
 */
data class CategorySmallImageConfig(
        @Expose @SerializedName("width") val width: Int? = null,
        @Expose @SerializedName("height") val height: Int? = null,
        @Expose @SerializedName("count") val imageCount: Int? = null,
        @Expose @SerializedName("default_image") val defaultImageUrl: String? = null
) : Serializable
