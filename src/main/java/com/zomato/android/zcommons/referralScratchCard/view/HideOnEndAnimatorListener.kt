/*
 * Animator listener that sets the activity's overlay to GONE when the watched animation ends;
 * start, repeat and cancel do nothing.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.animation.Animator
import android.view.View

class HideOnEndAnimatorListener(
    val activity:DetailedScratchCardActivity
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.overlay.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
