/*
 * Gson-mapped model for a type-6 story, holding parallax image layers, a top image, a bottom
 * button, timing and movement settings, index tracking and left and right tap handling, each read
 * from the JSON key named in its SerializedName.
 */
package com.zomato.android.zcommons.zStories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every property is nullable, and the false default on the animation flag does not rule out a null
 * value, so readers must handle null as well as true and false.
 */
data class ZStoryType6Data(
    @SerializedName("id")
    @Expose
    val id: String?,
    @SerializedName("parallax_image_layers")
    @Expose
    val parallaxImage: List<ParallaxImageData>? = null,
    @SerializedName("bottom_button")
    @Expose
    val buttonData: ButtonData? = null,
    @SerializedName("top_image")
    @Expose
    val topImage: ImageData? = null,
    @SerializedName("duration")
    @Expose
    val duration: Long?= null,
    @SerializedName("movement_multiplier")
    @Expose
    val movementMultiplier: Float? = null,
    @SerializedName("is_animation_effect_disabled")
    @Expose
    val isAnimationEffectDisabled: Boolean? = false,
    @SerializedName("index_tracking")
    @Expose
    val indexTrackingData: ActionItemData? = null,
    @SerializedName("left_tap")
    @Expose
    val leftTap: StoryTapData? = null,
    @SerializedName("right_tap")
    @Expose
    val rightTap: StoryTapData? = null
) : BaseTrackingData()
