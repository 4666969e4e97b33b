/*
 * Handles one state-2 reward step. When its animation starts, the fragment's Lottie view is
 * cancelled and played again. When it ends, the next animator either starts at once (no bottom
 * button in the state data) or is handed to a click dispatcher on the fragment's bottom button, so
 * it waits for a tap.
 */
package com.zomato.gamification.handcricket.rewards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import com.zomato.android.zcommons.zStories.ZStoryClickDispatcher

class RewardState2AnimationListener(
    private val rewardsFragment: HCRewardsFragment,
    private val stateData: HCRewardState2Data,
    private val animator: AnimatorSet
) : AnimatorListenerAdapter() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if(stateData.bottomButton == null) {
            // Clearing the listener removes any dispatcher left on the button by an earlier state
            // before the next animator runs.
            rewardsFragment.bottomButton?.setOnClickListener(null)
            animator.start()
        } else {
            rewardsFragment.bottomButton?.setOnClickListener(
                ZStoryClickDispatcher(
                    animator,
                    10
                )
            )
        }
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        rewardsFragment.animationView?.cancelAnimation()
        rewardsFragment.animationView?.playLottieAnimation()
    }
}
