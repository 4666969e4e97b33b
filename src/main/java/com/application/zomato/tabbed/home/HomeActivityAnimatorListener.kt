/*
 * Puts HomeActivity back on its main content once an animation stops: the content container
 * becomes fully opaque, slot 1 video plays, the floating tab container leaves layout and the
 * animator is cleared.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HomeActivityAnimatorListener(val activity: HomeActivity) :
    AnimatorListenerAdapter() {
    /**
     * Cancel repeats the end steps exactly, so an interrupted animation leaves the same final
     * views.
     */
    override fun onAnimationCancel(animation: Animator) {
        activity.binding.contentContainer.root.alpha = 1f
        activity.playVideoForSlot(1)
        activity.binding.floatingTabContainer.root.visibility = View.GONE
        activity.animator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.contentContainer.root.alpha = 1f
        activity.playVideoForSlot(1)
        activity.binding.floatingTabContainer.root.visibility = View.GONE
        activity.animator = null
    }
}
