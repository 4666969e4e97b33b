/*
 * When an animation ends, reports the visibility fixed at construction to the optional callback,
 * then clears the host's isAnimating flag.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AeroBarRemovalEndListener(private val listener: AeroBarWrapperCallback?, private val host: MultiCardAeroBarView, private val visible: Boolean) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        listener?.onVisibilityChanged(visible)
        host.isAnimating = false
    }
}
