/*
 * Animator listener that acts only when an animation ends: it hides the given frame layout and
 * sets its x offset back to zero, while start, cancel and repeat do nothing.
 */
package com.library.zomato.ordering.location.search.ui

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class LocationAnimationListener(val layout: FrameLayout) : Animator.AnimatorListener {

    val isCancelled = false

    override fun onAnimationStart(animation: Animator) {
        // Nothing to do here
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!isCancelled) {
            layout.visibility = View.GONE
            // Resetting x means a later show places the layout at its unshifted position rather
            // than where the animation left it.
            layout.x = 0f
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        // Nothing to do here
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Nothing to do here
    }
}
