/*
 * Animator listener that sets a LinearLayout to GONE when its animation ends, which also happens
 * after a cancel, so the view leaves the layout.
 */
package com.zomato.ui.atomiclib.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class HideViewOnAnimationEndListener(
    private val view: LinearLayout,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.GONE
    }
}
