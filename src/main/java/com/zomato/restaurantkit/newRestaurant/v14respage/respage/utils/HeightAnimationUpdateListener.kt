/*
 * Shrinks a view's height as an animation runs. On each tick the height is set to the behavior's
 * viewHeight minus the animator's current Int value, so a value of 0 gives the full height.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.ValueAnimator
import android.view.View

class HeightAnimationUpdateListener(private val view: View, private val behavior: ResCustomBehavior) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams.height = behavior.viewHeight - (animation.animatedValue as Int)
        view.layoutParams = layoutParams
    }
}
