/*
 * Makes the content layout visible as soon as the animation starts, so it shows while animating;
 * end, cancel and repeat do nothing.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.view.View

class HomeAnimatorListener(private val homeActivity: HomeActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        homeActivity.binding.contentLayout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // no-op
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }
}
