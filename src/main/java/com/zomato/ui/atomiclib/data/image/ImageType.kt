package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.SerializedName

/**
 * The shape an image is drawn in.
 */
enum class ImageType {
    @SerializedName("circle")
    CIRCLE,

    @SerializedName("circular")
    CIRCULAR,

    @SerializedName("rounded")
    ROUNDED,

    @SerializedName("rectangle")
    RECTANGLE
}
