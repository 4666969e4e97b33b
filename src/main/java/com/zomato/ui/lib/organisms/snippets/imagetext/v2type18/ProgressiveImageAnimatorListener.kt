package com.zomato.ui.lib.organisms.snippets.imagetext.v2type18

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Listens to the sweep of a ProgressiveImageView: when the sweep stops (cancelled once loading
 * is over, or ended while hidden) the view is redrawn in its final state.
 */
class ProgressiveImageAnimatorListener(private val view: ProgressiveImageView) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        view.invalidate()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.invalidate()
    }
}
