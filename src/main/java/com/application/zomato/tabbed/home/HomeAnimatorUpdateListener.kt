/*
 * Moves the floating video view sideways on each animation frame, using the animator's current Int
 * value as the view's new x.
 */
package com.application.zomato.tabbed.home

import android.animation.ValueAnimator

class HomeAnimatorUpdateListener(val activity: HomeActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = activity.binding
        binding.floatingVideoBinding.root.x = (animation.animatedValue as Int).toFloat()
        binding.floatingVideoBinding.root.requestLayout()
    }
}
