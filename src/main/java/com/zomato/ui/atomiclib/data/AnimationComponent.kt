/*
 * Bundles an animation's layout value, its duration in milliseconds and an optional interpolator.
 */
package com.zomato.ui.atomiclib.data

import android.view.animation.Interpolator
import java.io.Serializable

data class AnimationComponent(
    val animationLayout: Int,
    val durationMillis: Int,
    val interpolator: Interpolator? = null
): Serializable
