/*
 * Turns each frame of an integer ValueAnimator into a ViewPager2 fake drag, keeping the last
 * animated value in a caller-owned IntRef.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class SwipeDurationUpdateListener(private val previousValue: Ref.IntRef, private val viewPager: ViewPager2) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentValue = valueAnimator.animatedValue as Int
        // Fake-drag the pager by the distance animated since the previous frame
        val currentPxToDrag = (currentValue - previousValue.element).toFloat()
        // Negated so rising values pull the pager forward: going from 0 to 120 drags by -120px.
        viewPager.fakeDragBy(-currentPxToDrag)
        // The caller must seed the ref with the animator's start value, or the first frame jumps.
        previousValue.element = currentValue
    }
}
