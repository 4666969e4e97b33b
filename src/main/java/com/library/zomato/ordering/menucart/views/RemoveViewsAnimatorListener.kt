/*
 * Removes all child views from a FrameLayout when an animation ends. Start, cancel and repeat
 * events are ignored, though a cancelled Animator still reports its end.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.widget.FrameLayout

class RemoveViewsAnimatorListener(val layout: FrameLayout) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        layout.removeAllViews()
    }
}
