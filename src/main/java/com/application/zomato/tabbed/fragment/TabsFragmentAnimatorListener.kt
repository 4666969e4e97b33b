package com.application.zomato.tabbed.fragment

import android.animation.Animator

/**
 * Listens to the video container growing into view; once it has grown fully the curtain counts as
 * shown, so it does not grow again.
 */
class TabsFragmentAnimatorListener constructor(private val fragment: TabsFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        fragment.hasCurtainShown = true
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
