/*
 * Plays a 200 ms decelerating circular reveal on a view once, at its first layout after this
 * listener is registered, because the listener removes itself before starting; the circle grows
 * from radius 0 around the point (v.left, v.bottom).
 */
package com.zomato.chatsdk.chatuikit.helpers

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.DecelerateInterpolator
import kotlin.math.hypot

class CircularRevealListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.run {
            removeOnLayoutChangeListener(this@CircularRevealListener)
            // The end radius is the diagonal of right by bottom, truncated to whole pixels: for
            // example, 300 and 400 give 500.
            val reveal: Animator = ViewAnimationUtils.createCircularReveal(
                this,
                v.left,
                v.bottom,
                0f,
                hypot(right.toDouble(), bottom.toDouble()).toInt().toFloat()
            )
            reveal.interpolator = DecelerateInterpolator(2f)
            reveal.duration = 200
            reveal.start()
        }
    }
}
