/*
 * Keeps the behavior's currentState in step with a hide animation. It is ANIMATING from the start
 * and becomes HIDDEN when the animation ends, which also happens after a cancel.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HiddenStateAnimatorListener(private val behavior: ResCustomBehavior) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        behavior.currentState = ResCustomBehavior.CURRENT_STATE.HIDDEN
    }

    override fun onAnimationStart(animation: Animator) {
        behavior.currentState = ResCustomBehavior.CURRENT_STATE.ANIMATING
    }
}
