/*
 * When the observed animation ends, it starts one of two animator sets depending on the reward
 * data's image: a null image starts imageAnimator, and a non-null image starts textAnimator.
 */
package com.zomato.gamification.handcricket.rewards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class RewardImageAnimationListener(
    private val rewardData: HCRewardState1Data,
    private val imageAnimator: AnimatorSet,
    private val textAnimator : AnimatorSet
    ) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if(rewardData.image == null) {
            imageAnimator.start()
        } else {
            textAnimator.start()
        }
    }
}
