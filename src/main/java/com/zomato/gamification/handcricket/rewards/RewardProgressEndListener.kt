/*
 * When the observed animation ends, it pushes the reward's final progress value and title into the
 * fragment's progress view, then starts finalAnimator.
 */
package com.zomato.gamification.handcricket.rewards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet

class RewardProgressEndListener(
    private val rewardData: HCRewardState1Data,
    private val finalAnimator: AnimatorSet,
    private val rewardsFragment: HCRewardsFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The value is converted to Long before animating; a null progressFinalValue, progressView
        // or progressBar leaves the bar unchanged.
        rewardData.progressFinalValue?.toLong()?.let {
            rewardsFragment.progressView?.progressBar?.animateProgress(it, null)
        }
        rewardData.progressFinalText?.let {
            rewardsFragment.progressView?.setNewProgressTitle(it)
        }
        finalAnimator.start()
    }
}
