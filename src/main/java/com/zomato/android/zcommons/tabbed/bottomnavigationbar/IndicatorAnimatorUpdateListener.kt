/*
 * Redraws the indicator on every animation frame by moving one edge to the animated x and holding
 * the other edge fixed.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import android.animation.ValueAnimator

class IndicatorAnimatorUpdateListener(
    val indicator: BottomNavigationBarIndicator,
    val startX: Float,
    val endX: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A missing or non-Float animated value falls back to 0f.
        val currentX = (animation.animatedValue as? Float) ?: 0f
        with(indicator) {
            // If startX is left of currentLeft, the left edge follows currentX toward endX;
            // otherwise the left edge stays at startX and the right edge follows currentX.
            if (startX < currentLeft) {
                buildIndicatorPath(currentX, endX)
            } else {
                buildIndicatorPath(startX, currentX)
            }
        }
    }
}
