/*
 * Loops an animator by restarting it whenever an animation ends. Cancelling alone does not stop
 * the loop, because on Android cancelling also fires onAnimationEnd.
 */
package com.zomato.gamification.handcricket.gameplay

import android.animation.Animator
import android.animation.ObjectAnimator

class LoopAnimatorListener(private val animator: ObjectAnimator) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
