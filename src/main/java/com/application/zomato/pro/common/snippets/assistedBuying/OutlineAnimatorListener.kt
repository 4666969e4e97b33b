/*
 * When the animation starts, gives the first pill the holder's shared RoundOutlineProvider, so it
 * is clipped to a rounded outline like the pill background.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator

class OutlineAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        holder.pillView.outlineProvider = holder.outlineProvider
    }
}
