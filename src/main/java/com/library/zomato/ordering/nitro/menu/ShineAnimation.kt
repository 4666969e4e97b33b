/*
 * Runs a shine that sweeps back and forth over an image by starting the next translate pass from
 * each end callback while isRunning is true. reset, which stopAnimation also calls, detaches the
 * listeners, cancels both passes and clears the count. While the image view or an animation is
 * null, the safe calls do nothing.
 */
package com.library.zomato.ordering.nitro.menu

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class ShineAnimation : Animation(), Animation.AnimationListener {

    /**
     * Width of the shine in pixels, read from resources when the object is created.
     */
    val shineWidth: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
    var shineImageView: ImageView? = null
    var reverseAnimation: TranslateAnimation? = null
    var forwardAnimation: TranslateAnimation? = null

    val shineRotation: Float = 20F
    val repeatLimit: Int = 2
    val animationDuration: Long = 900
    val pauseDuration: Long = 500

    private var shineCount: Int = 0
    var isRunning: Boolean = false
    var isStarted: Boolean = false
    private var movingForward: Boolean = true

    override fun reset() {
        // Listeners are removed before cancelling so that no later end callback from these passes
        // reaches onAnimationEnd.
        forwardAnimation?.setAnimationListener(null)
        reverseAnimation?.setAnimationListener(null)
        forwardAnimation?.cancel()
        reverseAnimation?.cancel()
        movingForward = false
        isRunning = false
        shineCount = 0
    }

    fun stopAnimation() = reset()

    override fun onAnimationRepeat(animation: Animation?) {
    }

    // Alternates between the forward and back animations, stopping after repeatLimit shines.
    override fun onAnimationEnd(animation: Animation?) {
        if(!isRunning) return
        // With repeatLimit 2, starting from movingForward true and count 0, the sequence is
        // forward, then reverse (count becomes 1), then forward again, and the next end stops
        // here.
        if(!movingForward && shineCount == repeatLimit - 1) {
            reset()
            return
        }
        if(movingForward) {
            reverseAnimation?.cancel()
            shineImageView?.startAnimation(forwardAnimation)
            movingForward = false
        } else {
            forwardAnimation?.cancel()
            shineImageView?.startAnimation(reverseAnimation)
            movingForward = true
            shineCount += 1
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
