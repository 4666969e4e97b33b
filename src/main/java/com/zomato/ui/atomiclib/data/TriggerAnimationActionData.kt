/*
 * Carries a request to play an animation, with an optional duration cap, a haptic flag and a
 * full-page flag.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * x and y carry no Expose annotation, so a Gson instance limited to exposed fields skips them, and
 * as vars they can be set after parsing.
 */
data class TriggerAnimationActionData(
    @Expose @SerializedName("animation") val lottie: AnimationData? = null,
    @Expose @SerializedName("max_duration") val maxDuration: Long? = null,
    @Expose @SerializedName("should_perform_haptic_feedback") val shouldPerformHapticFeedback: Boolean? = null,
    @Expose @SerializedName("is_full_page_animation") val isFullPageAnimation: Boolean? = null,
    var x: Int? = null,
    var y: Int? = null
) : BaseTrackingData(), ActionData
