/*
 * Adapts a lambda into an animator listener that runs it on animation end, before the superclass
 * callback.
 */
package com.zomato.chatsdk.chatuikit.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(val onEndAction: () -> Unit) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEndAction.invoke()
        super.onAnimationEnd(animation)
    }
}
