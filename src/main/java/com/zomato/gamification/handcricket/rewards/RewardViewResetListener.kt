/*
 * Once a reward state's animation ends, it returns the Lottie view and bottom button to hidden,
 * unscaled and unshifted starting values. It then advances the view model's processed-state index
 * and calls processRewardStates(null) to continue.
 */
package com.zomato.gamification.handcricket.rewards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RewardViewResetListener(val rewardsFragment: HCRewardsFragment): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        rewardsFragment.animationView?.alpha = 0f
        rewardsFragment.animationView?.translationY = 0f
        rewardsFragment.animationView?.setFrame(0)

        rewardsFragment.bottomButton?.alpha = 0f
        rewardsFragment.bottomButton?.scaleX = 1f
        rewardsFragment.bottomButton?.scaleY = 1f
        rewardsFragment.viewModel?.apply {
            // For example, index 2 becomes 3. With no view model the index stays as it is, but
            // processing still runs.
            val newIndex = currentlyProcessedStateIndex + 1
            rewardsFragment.viewModel?.setProcessedStateIndex(newIndex)
        }

        rewardsFragment.processRewardStates(null)
    }
}
