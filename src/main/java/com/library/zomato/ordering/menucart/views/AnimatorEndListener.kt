/*
 * Wraps an optional lambda as an Animator listener that runs it only when the animation ends.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(val endAction: (() -> Unit)?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endAction?.invoke()
    }
}
