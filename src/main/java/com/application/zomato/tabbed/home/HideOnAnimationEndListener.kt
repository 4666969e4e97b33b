/*
 * Animator listener that hides the activity's content layout with GONE when an animation ends.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.view.View

class HideOnAnimationEndListener(
    @JvmField val activity: HomeActivity,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // An Android Animator also calls onAnimationEnd after cancel(), so a cancelled animation
        // still hides the layout.
        activity.binding.contentLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
