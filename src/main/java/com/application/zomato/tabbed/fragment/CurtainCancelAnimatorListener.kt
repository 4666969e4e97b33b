/*
 * When the animation is cancelled, this hides the fragment's curtain and then runs the curtain's
 * hide-success action, if one is configured; the end, repeat and start callbacks do nothing.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator

class CurtainCancelAnimatorListener constructor(private val fragment: TabsFragment) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        fragment.hideCurtain()
        fragment.headerData?.curtainData?.onHideSuccessAction?.let { fragment.handleAction(it) }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
