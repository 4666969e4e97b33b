/*
 * Hides the target view once an animation ends, including after a cancel, since Animator then also
 * calls onAnimationEnd; the other callbacks do nothing.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.animation.Animator
import android.view.View

class HideOnAnimationEndListener(
    private val targetView: View
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        targetView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
