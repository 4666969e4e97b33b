/*
 * Prepares the holder for a fade-in: at start both pills become visible and clickable, the pills
 * and texts are set to full opacity and the itemView is reset to transparent, so the itemView's
 * alpha alone decides what is seen. The end marks the holder idle.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import android.view.View

class FadeInAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.isIdle = true
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        holder.pillView2.visibility = View.VISIBLE
        holder.pillView.visibility = View.VISIBLE
        holder.itemView.alpha = 0F
        holder.pillView.alpha = 1F
        holder.pillView2.alpha = 1F
        holder.titleView.alpha = 1F
        holder.subtitleView.alpha = 1F
        holder.pillView.isClickable = true
        holder.pillView2.isClickable = true
        holder.isIdle = false
    }

}
