package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

/**
 * Hides the overlay animation once it has played.
 */
class OverlayAnimationListener(private val overlayView: ZLottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        overlayView.visibility = View.GONE
    }
}
