/*
 * Slides the fragment's header up by each animated value through a negative top margin, and pushes
 * the matching offset to the fragment.
 */
package com.application.zomato.tabbed.fragment

import android.animation.ValueAnimator
import com.zomato.ui.atomiclib.utils.ViewUtils2

class HeaderOffsetAnimatorListener constructor(private val fragment: TabsFragment, private val offsetStart: Int, private val offsetEnd: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as? Int
        // Moves the header up by the animated amount
        fragment.headerLayout?.let { ViewUtils2.updateMargins(it, topMargin = animatedValue?.times(-1)) }
        fragment.headerLayout?.requestLayout()
        // The offset runs opposite to the value, so with start 0 and end 100 a value of 30 gives
        // 70; a non-Int value counts as 0.
        fragment.currentOffset = offsetEnd - (animatedValue ?: 0) + offsetStart
        fragment.setHeaderOffset(fragment.currentOffset)
    }
}
