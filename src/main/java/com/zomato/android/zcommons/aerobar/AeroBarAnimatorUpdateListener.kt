/*
 * Drives a V2AeroBarItemViewWrapper from the animator's current Float value, choosing the effect
 * by mode; values that are not Float are ignored.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.ValueAnimator

class AeroBarAnimatorUpdateListener(private val itemWrapper: V2AeroBarItemViewWrapper?, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // In mode 0, scale and alpha move together, so 0.5 gives a half-size, half-opaque
            // view; any other mode shifts it horizontally.
            0 -> {
                (animation.getAnimatedValue() as? Float)?.let {
                    itemWrapper?.scaleX = it
                    itemWrapper?.scaleY = it
                    itemWrapper?.alpha = it
                }
            }
            else -> {
                (animation.getAnimatedValue() as? Float)?.let {
                    itemWrapper?.translationX = it
                }
            }
        }
    }
}
