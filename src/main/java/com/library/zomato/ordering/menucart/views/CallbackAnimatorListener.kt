package com.library.zomato.ordering.menucart.views

import android.animation.Animator

/**
 * Runs onAnimationEnd when the animation ends; other animation events are ignored.
 */
class CallbackAnimatorListener(private val onAnimationEnd: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
