package com.library.zomato.ordering.home.delightflow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zomato.ui.atomiclib.utils.finishSafely

/**
 * Ends the delight flow once the list has shrunk into its target rect.
 */
class DismissAnimatorListener(private val fragment: DelightFlowFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        finishSafely(fragment.activity)
    }
}
