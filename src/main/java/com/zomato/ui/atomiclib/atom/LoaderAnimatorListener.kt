package com.zomato.ui.atomiclib.atom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Put on the loader's endless animator: when the animator is cancelled (the loader hidden or
 * detached) both rings go back to their resting angle, so the next start begins from there.
 */
class LoaderAnimatorListener(private val loader: ZProgressLoader) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        loader.outerCircle.rotation = 0f
        loader.innerCircle.rotation = 0f
    }
}
