package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarExpandEndListener(private val host: MultiCardAeroBarView) : AnimatorListenerAdapter() {
    /**
     * Ends an expand: tells the handler the animation finished and clears the busy flag; the cards'
     * content was already hidden when the expand began.
     */
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        (host.callbackRef?.get() as AeroBarAnimationHandler?)?.onAnimationStateChanged(false)
        host.isAnimating = false
    }
}
