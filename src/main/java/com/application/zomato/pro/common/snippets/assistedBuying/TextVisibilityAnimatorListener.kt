/*
 * Shows the expanded pill when an animation starts and marks the holder idle when it ends. Title
 * and subtitle are each shown only when floatingPillWidget carries that text, so null data or a
 * null widget hides both. The second pill also becomes clickable at start.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import android.view.View

class TextVisibilityAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        holder.isIdle = true
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        holder.pillView2.visibility = View.VISIBLE
        if (holder.assistedBuyingData?.floatingPillWidget?.title != null) {
            holder.titleView.visibility = View.VISIBLE
        } else {
            holder.titleView.visibility = View.GONE
        }
        if (holder.assistedBuyingData?.floatingPillWidget?.subtitle != null) {
            holder.subtitleView.visibility = View.VISIBLE
        } else {
            holder.subtitleView.visibility = View.GONE
        }
        holder.pillView2.isClickable = true
    }
}
