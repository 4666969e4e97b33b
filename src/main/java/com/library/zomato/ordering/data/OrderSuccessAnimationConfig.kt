/*
 * Holds animation settings read from JSON: an animation, a background colour and an anchor width,
 * each null when its key is missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import java.io.Serializable

data class OrderSuccessAnimationConfig(
    @Expose @SerializedName("animation") val animationData: AnimationData? = null,
    @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
    @Expose @SerializedName("anchor_width") var anchorWidth: Double? = null
) : Serializable
