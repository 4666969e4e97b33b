/*
 * Adapts a plain callback to a dynamic-animation end listener, calling it whatever the
 * cancellation flag or final value.
 */
package com.calvizo.calvizoCommonsKit.ui.animation.common

import androidx.dynamicanimation.animation.DynamicAnimation

class FinishCallback(
    private val onFinish: () -> Unit,
) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        onFinish()
    }
}
