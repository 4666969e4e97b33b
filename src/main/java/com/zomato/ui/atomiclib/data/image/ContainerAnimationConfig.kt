/*
 * Gson-mapped settings for a container animation: how many times it may be shown over its
 * lifetime, repeat count and interval, start delay, duration, and whether an overlay animation
 * shows, which defaults to false when not passed to the constructor.
 */
package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ContainerAnimationConfig(
    @Expose
    @SerializedName("lifetime_show_count")
    val lifetimeShowCount: Int? = null,
    @Expose
    @SerializedName("repeat_count")
    val repeatCount: Int? = null,
    @Expose
    @SerializedName("repeat_interval")
    val repeatInterval: Float? = null,
    @Expose
    @SerializedName("delay")
    val delay: Float? = null,
    @Expose
    @SerializedName("should_show_overlay_animation")
    val shouldShowOverlayAnimation: Boolean? = false,
    @Expose
    @SerializedName("duration")
    val duration: Float? = null
) : Serializable
