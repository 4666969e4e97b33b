/*
 * Makes an animator replay when it ends. While the shared counter is below 6, it increments the
 * counter and starts the animator again; otherwise it cancels it. A counter starting at 0 gives
 * six extra runs.
 */
package com.library.zomato.ordering.utils

import android.animation.Animator
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.internal.Ref

internal class RepeatCountAnimatorListener(val counter: Ref.IntRef) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        if (counter.element < 6) {
            counter.element++
            AnimatorUtil.wrapInterpolatorWithDefault(animator)
            animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {}
}
