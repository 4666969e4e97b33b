/*
 * Shakes a view sideways by animating translationX through pixel offsets that peak at 25, 25, 15
 * and 6, returning to 0 between peaks and at the end, over the given duration.
 */
package com.zomato.ui.lib.utils

import android.animation.ObjectAnimator
import android.view.View

class AnimationUtility {

    companion object {
        fun animateShake(
            it: View,
            duration: Long,
        ) {
            val translationX =
                floatArrayOf(0f, 25f, 0f, 25f, 0f, 15f, 0f, 6f, 0f)
            ObjectAnimator.ofFloat(it, "translationX", *translationX).apply {
                this.duration = duration
                start()
            }
        }
    }
}
