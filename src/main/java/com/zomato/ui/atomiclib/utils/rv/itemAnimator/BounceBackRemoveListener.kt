/*
 * Finishes one item's remove animation for BounceBackItemAnimatorV2. It dispatches start and
 * finish and drops the holder from removeAnimations before dispatchFinishedWhenDone. It then calls
 * the owner listener's onRemoveFinished when canAnimate accepts the holder.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class BounceBackRemoveListener(
    private val view: View,
    private val animator: ViewPropertyAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val owner: BounceBackItemAnimatorV2
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchAnimationStarted(holder)
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        // The view has faded to zero, so restoring opacity keeps it visible if the holder is
        // recycled.
        view.alpha = 1f
        owner.dispatchAnimationFinished(holder)
        owner.removeAnimations.remove(holder)
        owner.dispatchFinishedWhenDone()
        owner.listener?.let {
            if (it.canAnimate(holder)) {
                it.onRemoveFinished()
            }
        }
    }
}
