/*
 * Carries the flip animation settings (interval, duration, direction and an enable flag) that Gson
 * reads from snake_case JSON keys; the class is Serializable.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON leaves that
 * setting unset.
 */
data class AnimationConfigData(
    @SerializedName("flip_interval")
    @Expose
    val flipInterval: Int? = null,
    @SerializedName("flip_duration")
    @Expose
    val flipDuration: Float? = null,
    @SerializedName("flip_direction")
    @Expose
    val flipDirection: String? = null,
    @SerializedName("should_enable_animation")
    @Expose
    val shouldEnableAnimation: Boolean? = null
) : Serializable
