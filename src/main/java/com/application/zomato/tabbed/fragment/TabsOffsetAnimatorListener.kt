/*
 * Links a ValueAnimator to a TabsFragment: each frame lifts the layout by a negative top margin
 * and recomputes the fragment's offset before passing it to updateOffset.
 */
package com.application.zomato.tabbed.fragment

import android.animation.ValueAnimator
import com.zomato.ui.atomiclib.utils.setMargins

class TabsOffsetAnimatorListener(
    val tabsFragment: TabsFragment,
    val baseOffset: Int,
    val extraOffset: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // This is null when the animated value is not an Int.
        val animatedOffset = valueAnimator.animatedValue as? Int
        // Shift the layout up by the animated amount
        tabsFragment.layout?.setMargins(topMargin = animatedOffset?.times(-1))
        tabsFragment.layout?.requestLayout()
        // Example: base 100, animated 30, extra 10 gives 80; a null animated value gives base plus
        // extra.
        tabsFragment.currentOffset = baseOffset - (animatedOffset ?: 0) + extraOffset
        tabsFragment.updateOffset(tabsFragment.currentOffset)
    }
}
