/*
 * Tracks one item's move animation for the owning SqueezeItemAnimator: it reports the start and
 * the finish and releases the view's transient state.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

class MoveAnimatorListener(val owner: SqueezeItemAnimator, val holder: RecyclerView.ViewHolder, val translateX: Int, val itemView: View, val translateY: Int, val itemAnimator: ViewPropertyAnimator) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchMoveStarting(holder)
    }

    override fun onAnimationCancel(animation: Animator) {
        // On cancel, only an axis that was moving is zeroed. For example, with translateX 0 and
        // translateY 40, only translationY is reset and any horizontal offset stays.
        if (translateX != 0) {
            itemView.translationX = 0f
        }
        if (translateY != 0) {
            itemView.translationY = 0f
        }
        itemView.setHasTransientState(false)
    }

    override fun onAnimationEnd(animation: Animator) {
        // onAnimationEnd also runs after a cancel, so this bookkeeping happens once per animation:
        // the holder leaves moveAnimations before the owner checks for idle.
        itemAnimator.setListener(null)
        owner.dispatchAnimationFinished(holder)
        owner.moveAnimations.remove(holder)
        owner.dispatchIfIdle()
        itemView.setHasTransientState(false)
    }
}
