/*
 * Chains animations: when the observed animation ends, it starts the held AnimatorSet, so the two
 * play back to back.
 */
package com.zomato.gamification.handcricket.rewards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class RewardAnimatorStarter(private val animator: AnimatorSet): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animator.start()
    }

}
