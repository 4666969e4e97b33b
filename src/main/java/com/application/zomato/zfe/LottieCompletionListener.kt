/*
 * Runs the data's completion action through the onboarding view model once the Lottie animation
 * ends. It does nothing if either the data or its action is null.
 */
package com.application.zomato.zfe

import android.animation.Animator

class LottieCompletionListener(private val data: MealPlanInfoCenterViewData?, private val fragment: ZFEOnboardingFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        data?.lottieCompletionClickAction?.let {
            // The view model is read at the moment the animation ends, so a null view model at
            // that time skips the action silently.
            fragment.viewModel?.handleClickAction(it)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
