/*
 * Moves an app bar to a value animator's current offset on every animation frame, after first
 * asking the activity to refresh its header style.
 */
package com.application.zomato.newRestaurant.view

import android.animation.ValueAnimator
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetUpdateListener(
    val activity: ResMenuCartActivity, val behavior: AppBarLayout.Behavior?, val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.updateHeaderStyle(false)
        // Throws unless the animator yields Int values; a null behavior skips only the offset.
        behavior?.setTopAndBottomOffset(animator.animatedValue as Int)
    }
}
