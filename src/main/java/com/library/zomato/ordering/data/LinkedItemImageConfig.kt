/*
 * Gson-mapped image settings for linked items: a show flag, a visibility factor and an aspect
 * ratio.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A missing `should_show_item_images` stays `false` through the generated no-arg constructor,
 * while an explicit JSON `null` gives null.
 */
class LinkedItemImageConfig(
    @SerializedName("should_show_item_images")
    @Expose
    val shouldShowItemImages: Boolean? = false,
    @SerializedName("image_visibility_factor")
    @Expose
    val imageVisibilityFactor: Float? = null,
    @SerializedName("aspect_ratio")
    @Expose
    val aspectRatio: Float? = null
) : Serializable
