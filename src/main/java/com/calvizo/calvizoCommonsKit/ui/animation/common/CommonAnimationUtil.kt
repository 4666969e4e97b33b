/*
 * Builds spring animations on a view property and starts them before returning them. The fade and
 * vertical-translation helpers both delegate to createSpringAnimation. That helper uses a damping
 * ratio of 1, so the spring settles without overshoot, and it routes the end callback through
 * FinishCallback.
 */
package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

object CommonAnimationUtil {

    /**
     * Fades the view out to zero alpha
     * */
    fun createFadeOutAnimation(view: View): SpringAnimation {
        return createSpringAnimation(
            view = view,
            finalPosition = 0.0f,
            property = DynamicAnimation.ALPHA,
            stiffness = SpringForce.STIFFNESS_MEDIUM
        )
    }

    fun createVerticalTranslationAnimation(
        view: View,
        finalPosition: Float,
        onFinish: () -> Unit
    ): SpringAnimation {
        return createSpringAnimation(
            view = view,
            finalPosition = finalPosition,
            property = DynamicAnimation.TRANSLATION_Y,
            stiffness = SpringForce.STIFFNESS_LOW
        ) {
            // When the spring ends, the translation snaps back to zero before onFinish runs, so
            // the view rests at its original place rather than at finalPosition.
            view.translationY = 0f
            onFinish()
        }
    }

    /**
     * Performs an animation. If finalPosition is not passed,
     * animation will be performed to reach 0.0f
     * */
    fun createSpringAnimation(
        view: View,
        finalPosition: Float = 0.0f,
        property: DynamicAnimation.ViewProperty,
        stiffness: Float = SpringForce.STIFFNESS_LOW,
        onFinish: () -> Unit = {}
    ): SpringAnimation {
        return SpringAnimation(view, property)
            .apply {
                spring = SpringForce().apply {
                    this.finalPosition = finalPosition
                    dampingRatio = 1.0f
                    this.stiffness = stiffness
                }
                // Dynamic-animation end listeners also fire on cancellation, and FinishCallback
                // ignores the canceled flag, so onFinish runs in both cases.
                addEndListener(FinishCallback(onFinish))
                start()
            }
    }
}
