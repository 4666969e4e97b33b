/*
 * Mirrors BounceBackChangeListener for the incoming side of a change animation. It dispatches
 * start and finish for newHolder and takes newHolder out of the owner's changeAnimations before
 * dispatchFinishedWhenDone runs.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class BounceBackChangeNextListener(
    val owner: BounceBackItemAnimatorV2,
    val changeInfo: BounceBackItemAnimatorV2.ChangeInfo,
    val animator: ViewPropertyAnimator,
    val view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        owner.dispatchAnimationStarted(changeInfo.newHolder)
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        // Clears alpha and translation so the new view ends at its laid-out place, fully opaque.
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        owner.dispatchAnimationFinished(changeInfo.newHolder)
        owner.changeAnimations.remove(changeInfo.newHolder)
        owner.dispatchFinishedWhenDone()
    }
}
