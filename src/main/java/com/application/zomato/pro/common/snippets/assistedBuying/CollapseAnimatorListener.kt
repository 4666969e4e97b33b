package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import android.view.View

class CollapseAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {}

    /**
     * After collapsing, only the small pill takes clicks; the expanded pill is hidden and inert.
     */
    override fun onAnimationEnd(p0: Animator) {
        holder.pillView2.visibility = View.GONE
        holder.isIdle = true
        holder.pillView.isClickable = true
        holder.pillView2.isClickable = false
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationStart(p0: Animator) {
        // The holder is busy while collapsing, and the background is shown before it animates.
        holder.isIdle = false
        holder.pillView1Background.visibility = View.VISIBLE
    }
}
