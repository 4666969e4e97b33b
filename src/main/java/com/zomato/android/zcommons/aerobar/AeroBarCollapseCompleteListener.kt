/*
 * Finishes a collapse animation. It tells the host's animation handler that animation has stopped
 * and clears isAnimating. It then hides the first card's content and shows the other three cards'
 * content.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarCollapseCompleteListener(private val host: MultiCardAeroBarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        (host.callbackRef?.get() as AeroBarAnimationHandler?)?.onAnimationStateChanged(false)
        host.isAnimating = false
        host.firstCardView?.setContentVisibility(false)
        host.secondCardView?.setContentVisibility(true)
        host.thirdCardView?.setContentVisibility(true)
        host.fourthCardView?.setContentVisibility(true)
    }
}
