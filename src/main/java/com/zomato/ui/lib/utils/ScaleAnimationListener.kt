/*
 * Drives the second half of AnimationHelper.animateScaleBounce. When the quick scale tween starts,
 * it reports the click to the owner's callback. When the tween ends, it reports that the refresh
 * finished, clears the tween and hands the view to a rebound spring heading for 1.0. The nested
 * SpringScaleListener rescales the view on every spring update and signals that the refresh
 * started when the value reaches 1. Exceptions from the callback are logged rather than thrown, so
 * the animation carries on.
 */
package com.zomato.ui.lib.utils

import android.view.View
import android.view.animation.Animation
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

class ScaleAnimationListener(
    val scale: Float,
    val bounceScale: Float,
    val bounceFactor: Float,
    val view: View,
    val owner: AnimationHelper
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        try {
            owner.callback?.onViewClicked(view)
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        try {
            owner.callback?.onRefreshFinished()
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
        // Clearing the tween removes its transform, so from here the scaleX and scaleY set by the
        // spring listener decide the view's size.
        view.clearAnimation()
        // spring animation for the bounce of the view
        val springSystem = SpringSystem.create()
        val springAnimator = springSystem.createSpring()
        springAnimator.setEndValue(1.0)
        springAnimator.removeAllListeners()
        // Bounciness 6 and speed 5 control the overshoot and the settling speed as the spring
        // moves from its initial value to the end value of 1.0.
        springAnimator.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(6.0, 5.0))
        springAnimator.addListener(SpringScaleListener(scale, bounceScale, bounceFactor, view, owner))
    }

    override fun onAnimationRepeat(animation: Animation) {}

    /**
     * Scales the view with the spring value and notifies the callback once the value reaches 1.
     */
    class SpringScaleListener(
        val scale: Float,
        val bounceScale: Float,
        val bounceFactor: Float,
        val view: View,
        val owner: AnimationHelper
    ) : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
            val mappedValue = spring.currentValue.toFloat()
            // Example: scale 0.9 with bounceScale 0.1 gives newScale 1.0 when the spring value is
            // 1.
            val newScale = scale + bounceScale * mappedValue
            // e.k receives bounceFactor, the spring value twice and newScale, and its result is
            // applied to both axes so the view stays uniformly scaled.
            val scaleValue = android.support.v4.media.e.k(bounceFactor, mappedValue, mappedValue, newScale)
            view.scaleX = scaleValue
            view.scaleY = scaleValue

            try {
                // Fires on each update whose value is exactly 1f, such as when the spring settles
                // on its end value.
                if (mappedValue == 1f) owner.callback?.onRefreshStarted()
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
        }

        override fun onSpringAtRest(spring: Spring) {}
    }
}
