/*
 * When the indicator's slide animation ends, this listener rebuilds the path over the full span
 * from startX to endX, so the final shape matches the target span whatever intermediate path the
 * update listener last drew.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import android.animation.Animator

class IndicatorAnimatorListener(
    val indicator: BottomNavigationBarIndicator,
    val startX: Float,
    val endX: Float
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        indicator.buildIndicatorPath(startX, endX)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
