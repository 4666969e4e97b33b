/*
 * Mirrors a collapse animation into the shared CustomBehavior.currentState: ANIMATING when it
 * starts and HIDDEN when it ends, so readers of that state can tell both phases apart.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CollapseStateListener(private val behavior: CustomBehavior) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        behavior.currentState = CustomBehavior.CURRENT_STATE.HIDDEN
    }

    override fun onAnimationStart(animation: Animator) {
        behavior.currentState = CustomBehavior.CURRENT_STATE.ANIMATING
    }
}
