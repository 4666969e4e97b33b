package com.zomato.android.zcommons.tooltip

import android.animation.Animator
import kotlin.jvm.internal.Ref

/**
 * Restarts the animation when it ends until it has run six times, then cancels it.
 */
class PulseAnimatorListener(
    private val repeatCount: Ref.IntRef
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    /**
     * With the counter starting at 1, the animation is restarted five times, six runs in total,
     * then cancelled.
     */
    override fun onAnimationEnd(animator: Animator) {
        if (repeatCount.element < 6) {
            repeatCount.element++
            animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
