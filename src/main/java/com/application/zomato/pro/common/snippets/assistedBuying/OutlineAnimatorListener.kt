package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator

class OutlineAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
        // The pill is clipped to the shared rounded outline from the first frame.
        holder.pillView.outlineProvider = holder.outlineProvider
    }
}
