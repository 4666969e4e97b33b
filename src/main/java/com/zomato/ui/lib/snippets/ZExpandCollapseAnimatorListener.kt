/*
 * Mirrors animator lifecycle onto a ZExpandCollapseLayout: isAnimating is true from start until
 * the animation finishes, and animType returns to NONE at the end. A cancelled Animator also
 * reports end, so cancelling leaves animType at NONE as well.
 */
package com.zomato.ui.lib.snippets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ZExpandCollapseAnimatorListener(
    private val layout: ZExpandCollapseLayout
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        layout.isAnimating = false
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        layout.isAnimating = false
        layout.animType = ZExpandCollapseLayout.AnimType.NONE
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        layout.isAnimating = true
    }
}
