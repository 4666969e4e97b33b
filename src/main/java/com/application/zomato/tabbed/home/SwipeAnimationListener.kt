/*
 * Moves the floating video root while a ValueAnimator runs: LEFT and RIGHT swipes set its x, and
 * every other direction sets its y, both from the animated Int value.
 */
package com.application.zomato.tabbed.home

import android.animation.ValueAnimator

class SwipeAnimationListener(
    val swipeDirection: HomeActivity.SwipeDirection,
    val homeActivity: HomeActivity
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (listOf(HomeActivity.SwipeDirection.LEFT,HomeActivity.SwipeDirection.RIGHT).contains(swipeDirection))
            // The animated value must be an Int, so the animator has to be built with ofInt.
            homeActivity.binding.floatingVideoBinding.root.x = (valueAnimator.animatedValue as Int).toFloat()
        else
            homeActivity.binding.floatingVideoBinding.root.y = (valueAnimator.animatedValue as Int).toFloat()
        homeActivity.binding.floatingVideoBinding.root.requestLayout()
    }
}
