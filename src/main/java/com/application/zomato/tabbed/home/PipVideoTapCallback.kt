package com.application.zomato.tabbed.home

import pip.PIPFullViewModel

/**
 * Tap on the full-screen PIP video: while the activity is alive, the faded-out controls are shown
 * again.
 */
class PipVideoTapCallback(private val activity: HomeActivity, private val viewModel: PIPFullViewModel) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        viewModel.getFadeAnimator()?.animateAlpha(1F)
    }
}
