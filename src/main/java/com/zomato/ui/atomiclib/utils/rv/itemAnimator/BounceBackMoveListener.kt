/*
 * Tracks one item's move animation for BounceBackItemAnimatorV2. Start and end are dispatched to
 * the owner, and the holder leaves moveAnimations before dispatchFinishedWhenDone runs.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class BounceBackMoveListener(
    private val owner: BounceBackItemAnimatorV2,
    private val holder: RecyclerView.ViewHolder,
    private val hasXOffset: Int,
    val view: View,
    private val hasYOffset: Int,
    private val animator: ViewPropertyAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchAnimationStarted(holder)
    }

    override fun onAnimationCancel(animation: Animator) {
        // Only axes with a nonzero offset are snapped back; with hasXOffset 0 and hasYOffset 30,
        // only translationY is zeroed.
        if (hasXOffset != 0) {
            view.translationX = 0f
        }
        if (hasYOffset != 0) {
            view.translationY = 0f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Detaching first keeps this listener from firing on a later animation of the same view.
        animator.setListener(null)
        owner.dispatchAnimationFinished(holder)
        owner.moveAnimations.remove(holder)
        owner.dispatchFinishedWhenDone()
    }
}
