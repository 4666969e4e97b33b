/*
 * Listens to one item's removal animation for the owning SqueezeItemAnimator, reporting its start
 * and finish and releasing the view's transient state.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class RemoveAnimatorListener(val owner: SqueezeItemAnimator, val holder: RecyclerView.ViewHolder, val itemView: View, val itemAnimator: ViewPropertyAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchRemoveStarting(holder)
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancel restores full alpha and scale, so a recycled holder does not keep a half-faded,
        // shrunken look.
        itemView.alpha = 1f
        itemView.scaleX = 1f
        itemView.scaleY = 1f
        itemView.setHasTransientState(false)
    }

    override fun onAnimationEnd(animation: Animator) {
        itemAnimator.setListener(null)
        // The finish is dispatched before dispatchIfIdle, so the owner treats this holder as done
        // when it checks.
        owner.dispatchAnimationFinished(holder)
        owner.addAnimations.remove(holder)
        owner.dispatchIfIdle()
        itemView.setHasTransientState(false)
    }
}
