package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Press feedback: the view scales down to a given scale and springs back. The listener, if any,
 * is told about the whole down-and-up animation.
 */
open class ClickAnimationHelper(private val listener: Animator.AnimatorListener?) {

    /**
     * Scales the view to scale over downDurationSeconds, then back to 1 over upDurationSeconds.
     */
    fun animateClick(view: View?, scale: Float, downDurationSeconds: Float, upDurationSeconds: Float) {
        view ?: return
        val down = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.scaleX, scale),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.scaleY, scale)
            )
            duration = (downDurationSeconds * 1000).toLong()
        }
        val up = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, scale, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale, 1f)
            )
            duration = (upDurationSeconds * 1000).toLong()
        }
        AnimatorSet().apply {
            playSequentially(down, up)
            listener?.let { addListener(it) }
            start()
        }
    }
}
