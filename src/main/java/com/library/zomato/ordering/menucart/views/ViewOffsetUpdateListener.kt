package com.library.zomato.ordering.menucart.views

import android.animation.ValueAnimator
import android.view.View

/**
 * Copies each animated frame's int value into the view's offset: its vertical translation for
 * kind 0, its horizontal translation otherwise.
 */
class ViewOffsetUpdateListener(val view: View, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must be built with int values, or this cast throws.
        val value = (animation.animatedValue as Int).toFloat()
        if (kind == 0) {
            view.translationY = value
        } else {
            view.translationX = value
        }
    }
}
