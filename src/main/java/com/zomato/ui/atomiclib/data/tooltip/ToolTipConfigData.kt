/*
 * Gson-mapped, Serializable display rules for a tooltip. They cover session and per-session
 * impression limits, a time-to-live and a delay, optional animation, top or bottom alignment, and
 * full-width and outside-touch-dismiss flags. Each field is nullable and stays null when its key
 * is absent.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ToolTipConfigData(
    @Expose @SerializedName("session_count") val sessionCount: Int? = null,
    @Expose @SerializedName("ttl") val tooltipTtlInMillis: Long? = null,
    @Expose @SerializedName("delay") val delayInMillis: Long? = null,
    @Expose @SerializedName("impression_per_session") val impressionPerSession: Long? = null,
    @Expose @SerializedName("animation_data") val animationData: TooltipAnimationData? = null,
    @Expose @SerializedName("alignment") var alignment: Alignment? = null,
    @Expose @SerializedName("is_full_width") var isFullWidth: Boolean? = null,
    @Expose @SerializedName("dismiss_on_outside_touch") var dismissOnOutsideTouch: Boolean? = null
) : Serializable {
    /**
     * The constants map from lowercase "top" and "bottom"; Gson reads any other string as null.
     */
    enum class Alignment {
        @Expose @SerializedName("top") TOP,
        @Expose @SerializedName("bottom") BOTTOM
    }

    data class TooltipAnimationData(
            @Expose @SerializedName("duration") val duration: Long? = null,
            @Expose @SerializedName("count") val repeatCount: Long? = null) : Serializable
}
