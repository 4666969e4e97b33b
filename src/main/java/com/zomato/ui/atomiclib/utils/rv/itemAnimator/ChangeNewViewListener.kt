/*
 * Reports the fade-in of the new holder of a change pair to the owning SqueezeItemAnimator and
 * puts the view back to full opacity at its laid-out spot when it ends.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ChangeNewViewListener(val owner: SqueezeItemAnimator, val change: SqueezeItemAnimator.ChangeInfo, val itemAnimator: ViewPropertyAnimator, val itemView: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchChangeStarting(change.newHolder, false)
    }

    override fun onAnimationEnd(animation: Animator) {
        itemAnimator.setListener(null)
        itemView.alpha = 1f
        itemView.translationX = 0f
        itemView.translationY = 0f
        // The !! relies on this listener being attached only when a new view exists, which
        // AnimationRunnable checks through newHolder.
        owner.dispatchAnimationFinished(change.newHolder!!)
        owner.changeAnimations.remove(change.newHolder)
        // The holder leaves changeAnimations before the idle check, so this animation no longer
        // counts as running.
        owner.dispatchIfIdle()
    }
}
