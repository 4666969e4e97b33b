/*
 * Restarts the animator each time it ends until the shared counter reaches 6, then cancels it.
 */
package com.zomato.dining.utils

import android.animation.Animator
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.internal.Ref

class RepeatingAnimatorListener(private val repeatCounter: Ref.IntRef) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Starting from 1, as TooltipManager sets it, this allows five restarts.
        if (repeatCounter.element < 6) {
            repeatCounter.element++
            AnimatorUtil.wrapInterpolatorWithDefault(animator)
            animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
