/*
 * Shows the holder's animation view while an animation runs and hides it when the animation ends
 * or is cancelled. In either case it reports one tooltip click to the holder's listener.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.Animator
import android.view.View

class ToggleAnimatorListener(val holder: InfoToolTipViewHolder) : Animator.AnimatorListener {

    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
        holder.animationView?.visibility = View.VISIBLE
        holder.blinkAnimator.let {
            it?.startDelay = 0
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        holder.animationView?.visibility = View.GONE
        // Android also calls onAnimationEnd after onAnimationCancel, so this flag keeps a cancel
        // from reporting twice.
        if (!cancelled) holder.listener?.onToolTipClicked()
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        holder.animationView?.visibility = View.GONE
        holder.listener?.onToolTipClicked()
    }

    override fun onAnimationRepeat(animation: Animator) {}

}
