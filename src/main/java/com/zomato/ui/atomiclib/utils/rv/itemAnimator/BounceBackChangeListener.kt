/*
 * Handles the outgoing, old-holder half of a change animation for BounceBackItemAnimatorV2. It
 * dispatches start and finish for oldHolder and removes it from changeAnimations before
 * dispatchFinishedWhenDone runs.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class BounceBackChangeListener(
    val owner: BounceBackItemAnimatorV2,
    val changeInfo: BounceBackItemAnimatorV2.ChangeInfo,
    val animator: ViewPropertyAnimator,
    val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchAnimationStarted(changeInfo.oldHolder)
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        // Undoes the fade and offset so the old view looks normal if it is reused.
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        owner.dispatchAnimationFinished(changeInfo.oldHolder)
        owner.changeAnimations.remove(changeInfo.oldHolder)
        owner.dispatchFinishedWhenDone()
    }
}
