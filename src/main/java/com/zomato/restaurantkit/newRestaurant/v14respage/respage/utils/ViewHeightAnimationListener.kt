/*
 * On each animation frame, sets the view's height to the behavior's viewHeight minus the
 * animator's current value. With viewHeight 300 and a value of 120, the height becomes 180.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.ValueAnimator
import android.view.View

class ViewHeightAnimationListener(val view: View, val behavior: ResCustomBehavior) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams
        // The animator must produce Int values, or the cast throws ClassCastException. The view
        // must already have layout params, or the !! throws. viewHeight is read anew on every
        // frame.
        layoutParams!!.height = behavior.viewHeight - (animation.animatedValue as Int)
        // Assigning the params back is what makes the view take the new height; changing the
        // height field alone does not.
        view.layoutParams = layoutParams
    }
}
