/*
 * Relays one item's add animation to a BounceBackItemAnimatorV2. Start and end are dispatched to
 * the owner, and the holder leaves its addAnimations set before dispatchFinishedWhenDone runs. The
 * owner's listener hears onAddFinished only if canAnimate accepts the holder.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class BounceBackAddListener(
    private val view: View,
    private val animator: ViewPropertyAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val owner: BounceBackItemAnimatorV2
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchAnimationStarted(holder)
    }

    override fun onAnimationCancel(animation: Animator) {
        // Forces full opacity so a cancelled fade-in does not leave the item partly transparent.
        view.alpha = 1f
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        owner.dispatchAnimationFinished(holder)
        owner.addAnimations.remove(holder)
        owner.dispatchFinishedWhenDone()
        owner.listener?.let {
            if (it.canAnimate(holder)) {
                it.onAddFinished()
            }
        }
    }
}
