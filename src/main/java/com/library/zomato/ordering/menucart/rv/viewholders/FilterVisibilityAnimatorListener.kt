/*
 * Animator listener for a filter row that makes the row visible as its animation starts. When the
 * target is GONE, it also hides the row once the animation ends, so fade-ins can be seen and
 * fade-outs leave no space in the layout.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout

class FilterVisibilityAnimatorListener(
    private val layout: LinearLayout,
    private val visibilityTarget: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        layout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (visibilityTarget == View.GONE) {
            layout.visibility = visibilityTarget
        }
    }
}
