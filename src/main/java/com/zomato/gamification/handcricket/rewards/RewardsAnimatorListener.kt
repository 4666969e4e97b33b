/*
 * Once a reward animation ends, this listener hides and clears the fragment's top image and title,
 * advances the view model's processed state index, and resumes reward processing.
 */
package com.zomato.gamification.handcricket.rewards

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class RewardsAnimatorListener(
    val fragment: HCRewardsFragment
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.topImage?.visibility = View.GONE
        fragment.topImage?.alpha = 0f
        fragment.animatedTopTitle?.visibility = View.GONE
        fragment.animatedTopTitle?.alpha = 0f
        // With no view model the index stays put, but processing still resumes; index 2 becomes 3
        // otherwise.
        fragment.viewModel?.let {
            val initialValue = it.currentlyProcessedStateIndex
            val finalIdx = initialValue.inc()
            fragment.viewModel?.setProcessedStateIndex(finalIdx)
        }

        // Runs after the index update so the next state is picked.
        fragment.processRewardStates(null)
    }
}
