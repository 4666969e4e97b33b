/*
 * Listener that RemoveMatchingScreenAction attaches to the rightImageSv slide-out. When that
 * animation ends it hides the matching screen container, and its other callbacks do nothing.
 */
package com.zomato.gamification.handcricket.gameplay

import android.animation.Animator
import android.view.View

internal class RemoveMatchingScreenAnimatorListener(val fragment: HCGamePlayFragment) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.matchingScreenContainer?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
