/*
 * Shows the view when the animation starts and sets it GONE when it ends. It then starts
 * fadeAnimator with an 800 ms delay, which is set again on every end.
 */
package com.library.zomato.ordering.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class BlinkAnimatorListener(val animatedView: View, val fadeAnimator: ObjectAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animatedView.visibility = View.GONE

        fadeAnimator.startDelay = 800
        fadeAnimator.start()
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        animatedView.visibility = View.VISIBLE
    }
}
