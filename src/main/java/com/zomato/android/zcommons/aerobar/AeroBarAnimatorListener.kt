package com.zomato.android.zcommons.aerobar

import android.animation.Animator

/**
 * Forwards the aero bar's slide to [listener] and keeps the holder's busy flag set while it runs.
 */
class AeroBarAnimatorListener(private val listener: Animator.AnimatorListener, private val holder: AeroBarViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        holder.isAnimating = true
        listener.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        holder.isAnimating = false
        listener.onAnimationEnd(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
        holder.isAnimating = false
        listener.onAnimationCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        listener.onAnimationRepeat(animation)
    }
}
