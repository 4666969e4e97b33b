/*
 * Abstracts a fading overlay with two pulse targets, and supplies default timings for
 * playAnimations.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers

interface FadeAnimator {
    fun animateAlpha(alpha: Float)
    fun pulseFirst()
    fun pulseSecond()
    fun playAnimations(pulseDuration: Long, startDelay: Long)

    object FadeAnimatorDefaults {
        // Defaults: fade over 200 ms, with the fade-out held back 2000 ms.
        fun playWithDefaults(animator: FadeAnimator) = animator.playAnimations(200, 2000)
    }
}
