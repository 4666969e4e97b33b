/*
 * Holds a story image and a flag for skipping parallax on it; Gson fills both from their JSON
 * keys, and missing keys stay null.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class ParallaxImageData(
    @Expose @SerializedName("should_ignore_parallax") val shouldIgnoreParallax: Boolean? = null,
    @Expose @SerializedName("image") val image: ImageData? = null
) : Serializable
