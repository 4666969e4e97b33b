package com.zomato.crystal.data

import android.animation.ValueAnimator

/**
 * One animator for the route polyline; the map view stops it when the route is redrawn or the
 * view goes away.
 */
class PolylineAnimator private constructor() {

    private var animator: ValueAnimator? = null

    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    companion object {
        private val instance = PolylineAnimator()

        fun getInstance(): PolylineAnimator = instance
    }
}
