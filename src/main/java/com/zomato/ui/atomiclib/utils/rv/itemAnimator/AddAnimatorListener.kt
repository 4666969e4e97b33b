/*
 * Tracks the add animation of one RecyclerView item for its SqueezeItemAnimator: it reports the
 * start, and on end restores full alpha and scale, reports the finish and lets the owner check for
 * idle.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class AddAnimatorListener(
    val owner: SqueezeItemAnimator,
    val holder: RecyclerView.ViewHolder,
    val itemView: View,
    val itemAnimator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchAddStarting(holder)
    }

    override fun onAnimationCancel(animation: Animator) {
        super.onAnimationCancel(animation)
        // A cancel only releases transient state here, because an Animator still calls
        // onAnimationEnd after onAnimationCancel, and that is where the bookkeeping is done.
        itemView.setHasTransientState(false)
    }

    override fun onAnimationEnd(animation: Animator) {
        // Detaching first keeps this listener from firing again if the view's shared
        // ViewPropertyAnimator runs a later animation.
        itemAnimator.setListener(null)
        itemView.alpha = 1f
        itemView.scaleX = 1f
        itemView.scaleY = 1f
        owner.dispatchAnimationFinished(holder)
        owner.removeAnimations.remove(holder)
        owner.dispatchIfIdle()
        itemView.setHasTransientState(false)
    }
}
