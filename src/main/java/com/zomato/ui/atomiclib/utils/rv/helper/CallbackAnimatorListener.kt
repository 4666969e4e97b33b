/*
 * Animator listener that runs an optional callback when an animation ends; start, repeat and
 * cancel are ignored, and a null action does nothing.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator

internal class CallbackAnimatorListener(
    private val endAction: (() -> Unit)?
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
