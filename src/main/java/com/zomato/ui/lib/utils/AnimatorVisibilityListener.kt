package com.zomato.ui.lib.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shows @view while the animation runs and hides it when the animation ends or is cancelled.
 * Resets the start delay of @animator once the animation starts.
 * */
class AnimatorVisibilityListener(val view: View, val animator: ObjectAnimator): Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Hidden on a normal end and on cancel alike, so an interrupted run never leaves the view
        // showing.
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
        // Cleared so that restarting this same animator runs without its first delay.
        animator.startDelay = 0
    }

}
