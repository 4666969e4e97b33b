/*
 * Hides a FrameLayout once an animation ends. When visible is false the layout is set to GONE at
 * the end, and when it is true the listener changes nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class FrameLayoutVisibilityListener(
    val layout: FrameLayout,
    val visible: Boolean
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) layout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
