/*
 * Listens to one ViewHolder's property animation for ZBaseItemAnimator. At start it zeroes the
 * translations flagged by nonzero clear values. At end it detaches itself, reports the holder
 * finished, drops it from the pending lists and, once the animator has stopped running, signals
 * that all animations are finished.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.view.View
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.recyclerview.widget.RecyclerView

internal class VpaAnimatorListener(
    private val animator: ZBaseItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val clearTranslationX: Int,
    private val clearTranslationY: Int,
    private val animatorCompat: ViewPropertyAnimatorCompat
) : ZBaseItemAnimator.VpaListenerAdapter() {
    override fun onAnimationStart(view: View) {
        // Only zero versus nonzero matters; any nonzero flag resets the translation.
        if (clearTranslationX != 0) {
            view.translationX = 0f
        }
        if (clearTranslationY != 0) {
            view.translationY = 0f
        }
    }

    override fun onAnimationEnd(view: View) {
        // Detaching first keeps this listener from firing for later animations on the same view.
        animatorCompat.setListener(null)
        // The holder is reported finished and removed from pendingRemovals and moveAnimations
        // before the overall finished check runs.
        animator.dispatchFinished(holder)
        animator.pendingRemovals.remove(holder)
        animator.moveAnimations.remove(holder)

        if (!animator.isRunning) {
            animator.dispatchAnimationsFinished()
        }
    }

    override fun onAnimationCancel(view: View) {
    }
}
