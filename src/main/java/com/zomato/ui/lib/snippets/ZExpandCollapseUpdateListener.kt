/*
 * Copies the ObjectAnimator's current Float value, truncated to Int, into the layout's
 * translationOffset on each frame; for example, 120.7f becomes 120. If the animator or its value
 * has another type, targetHeight is written instead.
 */
package com.zomato.ui.lib.snippets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator

class ZExpandCollapseUpdateListener(
    val layout: ZExpandCollapseLayout,
    private val targetHeight: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        layout.translationOffset = (animation as? ObjectAnimator)?.animatedValue?.run {
            (this as? Float)?.toInt() ?: targetHeight
        } ?: targetHeight
    }
}
