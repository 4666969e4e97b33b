/*
 * Drives the holder's state around a collapse: the start marks it busy and shows the pill
 * background, and the end hides the second pill and leaves only the first pill clickable.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import android.view.View

class CollapseAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.pillView2.visibility = View.GONE
        holder.isIdle = true
        holder.pillView.isClickable = true
        holder.pillView2.isClickable = false
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        holder.isIdle = false
        holder.pillView1Background.visibility = View.VISIBLE
    }
}
