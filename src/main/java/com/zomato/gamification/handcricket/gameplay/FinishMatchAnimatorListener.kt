/*
 * Animator listener that, when its animation ends, hides the fragment's center image and renders
 * the match state it was built with. Repeat, cancel and start do nothing, so a cancelled animation
 * never renders that state.
 */
package com.zomato.gamification.handcricket.gameplay

import android.animation.Animator
import android.view.View
import androidx.fragment.app.FragmentActivity

internal class FinishMatchAnimatorListener(val activity: FragmentActivity?, val fragment: HCGamePlayFragment, val state: HCGamePlayMatchState) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Without a live activity no UI work is done, so views are not touched after the host is
        // finishing or destroyed.
        if (activity != null && !((activity.isFinishing) or (activity.isDestroyed))) {
            fragment.centerImage?.visibility = View.GONE
            fragment.renderMatchState(state)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
    }
}
