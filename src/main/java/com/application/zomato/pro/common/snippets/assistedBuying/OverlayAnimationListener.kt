/*
 * Switches an AssistedBuyingViewHolder out of its idle state when the animation starts; the end,
 * cancel and repeat callbacks do nothing.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import android.view.View

class OverlayAnimationListener(val owner: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        owner.pillView.visibility = View.VISIBLE
        // Alpha 0 makes the item background fully transparent.
        owner.itemView.background.alpha = 0
        owner.isIdle = false
        // From the start of the animation, only the first pill takes clicks.
        owner.pillView.isClickable = true
        owner.pillView2.isClickable = false
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
