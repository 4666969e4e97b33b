/*
 * Fades a view by copying each animated float value into the view's alpha, then requesting a
 * layout pass.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ValueAnimator
import android.view.View

class AlphaAnimatorListener(val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value: Float = animation.animatedValue as Float
        view.alpha = value
        view.requestLayout()
    }
}
