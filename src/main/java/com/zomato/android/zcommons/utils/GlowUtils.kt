package com.zomato.android.zcommons.utils

import android.animation.ObjectAnimator
import android.view.View

/**
 * Glow feedback on a call to action, for Kotlin callers: the same cool-down, tracking and stop as
 * [NitroClickFeedback].
 */
object GlowUtils {

    /** How many times a glow repeats; reported with each glow tap. */
    val glowCount: Int
        get() = NitroClickFeedback.repeatCount
    val glowShownCount: Int
        get() = NitroClickFeedback.repeatCount

    /** Seconds of inactivity before a glow starts; reported with each glow tap. */
    val tapCount: Long
        get() = NitroClickFeedback.inactiveDelaySeconds
    val glowTapCount: Long
        get() = NitroClickFeedback.inactiveDelaySeconds

    /** True once the inactive delay since the glow started has passed. */
    fun isGlowActive(glowStartTime: Long): Boolean = NitroClickFeedback.isInactiveDelayPassed(glowStartTime)

    fun trackGlowEvent(eventName: String, choiceName: String, screenName: String?, totalCount: String, intervalCount: String) =
        NitroClickFeedback.sendTrackingEvent(eventName, choiceName, screenName, totalCount, intervalCount)

    fun trackEvent(eventName: String, choiceName: String, screenName: String?, totalCount: String, intervalCount: String) =
        trackGlowEvent(eventName, choiceName, screenName, totalCount, intervalCount)

    fun stopGlowAnimation(animator: ObjectAnimator?, choiceName: String) = NitroClickFeedback.stopGlow(animator, choiceName)

    /**
     * A tapped glow stops for good: its cool-down starts and the glow view fades out.
     */
    fun onGlowTapped(glowView: View?, choiceName: String) {
        NitroClickFeedback.stopGlow(null, choiceName)
        glowView?.let { NitroClickFeedback.fadeOut(it) }
    }
}
