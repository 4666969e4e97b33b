/*
 * Reports the fade-out of the old holder of a change pair to the owning SqueezeItemAnimator and
 * undoes that fade and any offset on the view when it ends.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ChangeOldViewListener(val owner: SqueezeItemAnimator,val change: SqueezeItemAnimator.ChangeInfo, val itemAnimator: ViewPropertyAnimator, val itemView: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchChangeStarting(change.oldHolder, true)
    }

    override fun onAnimationEnd(animation: Animator) {
        itemAnimator.setListener(null)
        // Alpha goes back to 1 so the faded-out view is not left invisible when RecyclerView
        // reuses it.
        itemView.alpha = 1f
        itemView.translationX = 0f
        itemView.translationY = 0f
        // The !! holds because AnimationRunnable attaches this listener only when oldHolder has an
        // item view.
        owner.dispatchAnimationFinished(change.oldHolder!!)
        owner.changeAnimations.remove(change.oldHolder)
        owner.dispatchIfIdle()
    }
}
