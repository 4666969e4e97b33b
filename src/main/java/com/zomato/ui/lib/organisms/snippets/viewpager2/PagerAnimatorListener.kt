/*
 * Wraps an animator's lifetime in a ViewPager2 fake drag, beginning the drag on start and ending
 * it on end.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2

class PagerAnimatorListener(private val viewPager: ViewPager2) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        viewPager.endFakeDrag()
    }

    /**
     * A cancel still ends the drag, since Android animators call onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        viewPager.beginFakeDrag()
    }
}
