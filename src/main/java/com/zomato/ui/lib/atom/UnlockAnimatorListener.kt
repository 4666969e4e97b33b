package com.zomato.ui.lib.atom

import android.animation.Animator

class UnlockAnimatorListener(private val unlockButton: ZUnlockButton) : Animator.AnimatorListener {
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation still reports
     * onUnlocked.
     */
    override fun onAnimationEnd(animator: Animator) {
        val animateContent = unlockButton.interactionListener
        animateContent?.onUnlocked()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
