/*
 * Ends a multi-card animation by clearing isAnimating. Only when exactly two items are stacked
 * does it tell the animation handler that animation stopped; it then reports the given visibility
 * to the callback.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MultiCardEndListener(private val listener: AeroBarWrapperCallback?, private val host: MultiCardAeroBarView, private val visible: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        host.isAnimating = false
        if (host.cardData?.items?.size == 2) {
            (host.callbackRef?.get() as AeroBarAnimationHandler?)?.onAnimationStateChanged(false)
        }
        listener?.onVisibilityChanged(visible)
    }
}
