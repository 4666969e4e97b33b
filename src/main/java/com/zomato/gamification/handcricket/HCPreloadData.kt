/*
 * Holds three optional image lists under the bottom, center and other groups, read by Gson from
 * snake_case keys and Serializable for Java serialization.
 */
package com.zomato.gamification.handcricket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * A list, and each entry inside it, may be null, so readers must check both before using an image.
 */
data class HCPreloadData(
    @Expose @SerializedName("bottom_images")
    val bottomImages: List<ImageData?>? = null,
    @Expose @SerializedName("center_images")
    val centerImages: List<ImageData?>? = null,
    @Expose @SerializedName("other_images")
    val otherImages: List<ImageData?>? = null
) : Serializable
