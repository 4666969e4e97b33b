package com.zomato.ui.lib.utils

import android.animation.Animator
import android.view.View

/**
 * Shows a shimmer overlay while its sweep animation runs and hides and resets it when the
 * animation ends or is cancelled; the listener removes itself then.
 */
class ShimmerAnimatorListener(
    private val overlay: View?,
    private val animator: Animator?
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        overlay?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) = finish()

    override fun onAnimationCancel(animation: Animator) = finish()

    override fun onAnimationRepeat(animation: Animator) {}

    private fun finish() {
        overlay?.visibility = View.GONE
        overlay?.translationX = 0f
        animator?.removeListener(this)
    }
}
