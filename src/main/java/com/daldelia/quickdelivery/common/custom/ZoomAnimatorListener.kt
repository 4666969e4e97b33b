package com.daldelia.quickdelivery.common.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * Ends the restore animation at its end state and returns the view to its place. A cancelled
 * animation ends the same way.
 */
class ZoomAnimatorListener(
    private val view: View,
    private val zoomHelper: ZoomHelper,
    private val beginScaleX: Float,
    private val beginScaleY: Float,
    private val beginX: Int,
    private val beginY: Int,
    private val endX: Int,
    private val endY: Int,
    private val animator: ValueAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        view.scaleX = 1f
        view.scaleY = 1f
        zoomHelper.zoomLayoutParams?.let { params ->
            params.leftMargin = endX
            params.topMargin = endY
        }
        zoomHelper.reset()
        zoomHelper.notifyEndListeners()
    }
}
