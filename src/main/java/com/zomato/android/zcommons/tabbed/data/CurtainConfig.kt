/*
 * Holds curtain timing and behaviour settings that Gson reads from JSON. These cover entry and
 * exit animation durations, auto-dismiss time, and flags that turn off animation, auto-dismiss or
 * the banner animation. It is marked Serializable, and all fields are nullable and read-only.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The duration and time fields are Long? with no unit set here, and a missing key leaves any field
 * null. Callers must choose their own fallback when a value is absent.
 */
data class CurtainConfig(

    @SerializedName("entry_animation_duration")
    @Expose
    val entryAnimationDuration: Long? = null,

    @SerializedName("exit_animation_duration")
    @Expose
    val exitAnimationDuration: Long? = null,

    @SerializedName("should_pause_banner_v2_animation")
    @Expose
    val shouldPauseBannerAnimation: Boolean? = null,

    @SerializedName("disable_animation")
    @Expose
    val disableAnimation: Boolean? = null,

    @SerializedName("disable_auto_dismiss")
    @Expose
    val disableAutoDismiss: Boolean? = null,

    @SerializedName("auto_dismiss_time")
    @Expose
    val autoDismissTime: Long? = null

) : Serializable {

    /**
     * Builds the text by joining string pieces, so it matches the data class's usual format. With
     * every field null it lists all six names with null.
     */
    override fun toString(): String {
        return "CurtainConfig(entryAnimationDuration=$entryAnimationDuration, " +
            "exitAnimationDuration=$exitAnimationDuration, " +
            "shouldPauseBannerAnimation=$shouldPauseBannerAnimation, " +
            "disableAnimation=$disableAnimation, " +
            "disableAutoDismiss=$disableAutoDismiss, " +
            "autoDismissTime=$autoDismissTime)"
    }
}
