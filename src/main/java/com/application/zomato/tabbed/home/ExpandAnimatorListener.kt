/*
 * Handles the end of an expand animation on HomeActivity. Whether the animation ends or is
 * cancelled, it starts playback for slot 2, pauses the non-container video when VideoPreferences
 * reports primary video off, and clears the activity's animator. On cancel with the gold toggle
 * checked, it first sets the floating tab container's final position and scale by hand and hides
 * the content container.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.RectF
import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences

class ExpandAnimatorListener(
    val activity: HomeActivity,
    val bounds: RectF,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // isGoldToggleChecked is nullable, and null counts as unchecked, so the cancel path then
        // does only the video and animator cleanup.
        if (activity.isGoldToggleChecked == true) {
            activity.binding.floatingTabContainer.root.visibility = View.VISIBLE
            // The container is placed at the top-left corner of bounds at scale 1, so an early
            // stop still leaves it in full place.
            activity.binding.floatingTabContainer.root.y = bounds.top
            activity.binding.floatingTabContainer.root.x = bounds.left
            activity.binding.floatingTabContainer.root.scaleY = 1f
            activity.binding.floatingTabContainer.root.scaleX = 1f

            activity.binding.contentContainer.root.alpha = 0f
            activity.playVideoForSlot(2)
        }
        if (!VideoPreferences.isPrimaryVideoEnabled()) {
            activity.nonContainerVideoVM?.pauseVideo()
        }
        // Cleared on both cancel and end so the activity is not left holding a stopped animator.
        activity.animator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.playVideoForSlot(2)
        if (!VideoPreferences.isPrimaryVideoEnabled()) {
            activity.nonContainerVideoVM?.pauseVideo()
        }
        activity.animator = null
    }
}
