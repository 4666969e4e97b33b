/*
 * Applies each ValueAnimator frame to an optional view, with mode choosing whether the animated
 * value sets its y position, its translationY or its background colour.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ValueAnimator
import android.view.View

class AnimatedViewUpdateListener(val view: View?, val mode: Int):
    ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                view?.y = (animation.animatedValue as Int).toFloat()
                view?.requestLayout()
            }
            1 -> {
                (animation.animatedValue as? Float)?.run {
                    view?.translationY = this
                }
            }
            else -> {
                view?.setBackgroundColor(animation.animatedValue as Int)
            }
        }
    }
}
