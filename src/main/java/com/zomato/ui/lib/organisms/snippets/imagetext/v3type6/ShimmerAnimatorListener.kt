/*
 * Hides the owning view's shine view whenever its shimmer animation ends or is cancelled.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type6

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShimmerAnimatorListener constructor(val view : ImageTextSnippetType6View): AnimatorListenerAdapter() {
    /**
     * Cancel also hides the shine view, because setData cancels a running shimmer before
     * rebinding.
     */
    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        view.titleShine.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.titleShine.visibility = View.GONE
    }
}
