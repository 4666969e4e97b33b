/*
 * Clears the host's isAnimating flag when an animation ends, and does nothing else.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarHostResetListener(private val host: MultiCardAeroBarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        host.isAnimating = false
    }
}
