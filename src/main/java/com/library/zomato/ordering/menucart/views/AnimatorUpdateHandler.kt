/*
 * Applies each frame of an integer ValueAnimator to one target, with kind choosing the target.
 * Kind 0 moves a View's y position, and any other kind sets a BottomSheetBehavior's peek height.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AnimatorUpdateHandler(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (kind) {
            // Moves the view to the animated y position
            0 -> {
                (target as View).apply {
                    y = (animation.animatedValue as Int).toFloat()
                    this.requestLayout()
                }
            }

            // Animates the bottom sheet's peek height
            else -> {
                (target as BottomSheetBehavior<*>).apply {
                    val newPeekHeight = animation.animatedValue as Int
                    peekHeight = newPeekHeight
                    // Setting STATE_COLLAPSED after each change keeps the sheet resting at the new
                    // peek height on every frame.
                    state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }
}
