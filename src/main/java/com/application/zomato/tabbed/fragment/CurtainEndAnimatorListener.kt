/*
 * When the animation ends, this hides the fragment's curtain and then runs the curtain's
 * hide-success action, if one exists; the other callbacks are empty.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator

class CurtainEndAnimatorListener constructor(private val fragment: TabsFragment) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        fragment.hideCurtain()
        fragment.headerData?.curtainData?.onHideSuccessAction?.let { fragment.handleAction(it) }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
