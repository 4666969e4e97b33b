/*
 * Animator listener that sets the target view GONE when an animation ends, which Animator also
 * reports after a cancel.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideAfterAnimationListener(private val targetView: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        targetView.visibility = View.GONE
    }
}
