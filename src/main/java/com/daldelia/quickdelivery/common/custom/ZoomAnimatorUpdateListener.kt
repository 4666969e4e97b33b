package com.daldelia.quickdelivery.common.custom

import android.animation.ValueAnimator
import android.view.View

/**
 * Moves a zoomed view back: scale to 1, margins to the end position and the overlay to clear, as
 * the animated fraction goes from 0 to 1.
 */
class ZoomAnimatorUpdateListener(
    private val view: View,
    private val zoomHelper: ZoomHelper,
    private val beginScaleX: Float,
    private val beginScaleY: Float,
    private val beginX: Int,
    private val beginY: Int,
    private val endX: Int,
    private val endY: Int,
    private val beginOverlayAlpha: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val fraction = animation.animatedValue as Float
        view.scaleX = beginScaleX + (1f - beginScaleX) * fraction
        view.scaleY = beginScaleY + (1f - beginScaleY) * fraction
        zoomHelper.overlayView?.alpha = beginOverlayAlpha * (1f - fraction)
        zoomHelper.zoomLayoutParams?.let { params ->
            params.leftMargin = (beginX + (endX - beginX) * fraction).toInt()
            params.topMargin = (beginY + (endY - beginY) * fraction).toInt()
            view.layoutParams = params
        }
        for (listener in zoomHelper.updateListeners) {
            listener.onZoomUpdate()
        }
    }
}
